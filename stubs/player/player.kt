// Shortened classes of media3's player pieces (tasks, playback session, listener proxy) that the merged classes call: plain stand-ins; and shortened classes of media3's player and analytics that the merged classes call: plain stand-ins.
package player

fun interface PlayerTask {
  fun run()
}

class PlaybackSession(@JvmField val metrics: Metrics) {
  class Metrics(@JvmField val tracker: Tracker, @JvmField val playerHandle: Handle)

  class Tracker {
    @JvmField var items: Any? = null
    @JvmField var first: Any? = null
    @JvmField var latest: Any? = null
    @JvmField var current: Any? = null
    @JvmField var periodInfo: Any? = null

    fun refresh(timeline: Any?) {}
  }

  class Handle {
    fun currentTimeline(): Any? = null
  }
}

class ListenerProxy(@JvmField val session: Session) {
  class Session(@JvmField val analytics: Any?)
}

open class DecoderInfo

open class AnalyticsCollector {
  open fun newEventTime(): Any? = null

  open fun send(eventTime: Any?, eventId: Int, event: Any?) {}
}

class PlayerHolder(@JvmField val analytics: AnalyticsCollector)

class PlayerBinding(@JvmField val player: PlayerHolder)
