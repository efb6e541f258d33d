// Shortened classes of a web-message listener that the merged classes call: plain stand-ins; Shortened names that the merged classes call for the Expo host's promise: each names the host's class.; and a tabs bridge that the merged classes call: plain stand-ins.
package bridge

interface MessageSink {
    fun onMessage(data: String?, origin: String)
}

typealias BillingRequest = expo.modules.kotlin.Promise

class TabsBridge {
    fun reload() {}
}
