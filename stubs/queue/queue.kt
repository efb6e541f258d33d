// Shortened classes of a preferences-backed queue, and of media3's period queue tracker, that the merged classes call: plain stand-ins.
package queue

class HttpRequestBuilder(@JvmField val preferences: Any?, @JvmField val key: Any?, @JvmField val queue: Any?, @JvmField val separator: Any?)

object PeriodQueueTracker {
  @JvmStatic fun resolve(handle: Any?, items: Any?, first: Any?, info: Any?): Any? = null
}
