// Shortened classes of a flow source that the merged classes call: plain stand-ins; and shortened classes of audio stream callbacks that the merged classes call: plain stand-ins.
package streams

class StreamSource(@JvmField val source: FlowSource)

class FlowSource {
    fun stream(): Any? = null
}

open class StreamCallback
