// Shortened classes of React Native's modal request-close listener that the merged classes call: plain stand-ins.
package modalbridge

class RequestCloseHandler(@JvmField val eventDispatcher: Any?, @JvmField val reactContext: Any?, @JvmField val hostView: Any?)
