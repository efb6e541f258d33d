// Shortened classes of RxJava's Consumer that the merged classes call: plain stand-ins.
package app.rx

interface ValueConsumer {
    fun accept(value: Any?)
}
