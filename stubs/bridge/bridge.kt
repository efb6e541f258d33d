// Shortened classes of a web-message listener that the merged classes call: plain stand-ins.
package bridge

interface MessageSink {
    fun onMessage(data: String?, origin: String)
}
