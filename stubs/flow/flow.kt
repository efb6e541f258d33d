// Shortened classes of RxJava's stream and its transformer that the merged classes call: plain stand-ins.
package flow

open class Stream

interface Decorable {
    fun decorate(e: Stream): Stream
}
