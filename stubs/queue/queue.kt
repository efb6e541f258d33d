// Shortened classes of a preferences-backed queue that the merged classes call: plain stand-ins.
package queue

class HttpRequestBuilder(@JvmField val preferences: Any?, @JvmField val key: Any?, @JvmField val queue: Any?, @JvmField val separator: Any?)
