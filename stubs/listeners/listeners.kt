// Shortened classes of several bundled libraries' listeners, and of CameraX camera-pipe's event listeners, that the merged classes call: plain stand-ins; Shortened classes of several bundled libraries' listeners, and of CameraX camera-pipe's event listeners, that the merged classes call: plain stand-ins; CameraX's result listeners and their registry: plain stand-ins; and shortened classes of several bundled libraries' listeners, and of CameraX camera-pipe's event listeners, that the merged classes call: plain stand-ins; and shortened classes of several bundled libraries' listeners, and of CameraX camera-pipe's event listeners, that the merged classes call: plain stand-ins; and shortened classes of media3's analytics events that the merged classes call: plain stand-ins.
package listeners

import cameraimpl.CameraEvent
import scanner.BarcodeScannerClient

interface Listener {
    fun toShiftedIndex(unshiftedIndex: Int): Int
    fun toOriginalIndex(shiftedIndex: Int): Int
}

class ScanListener(@JvmField val kind: Int) {
    @JvmField var client: BarcodeScannerClient? = null
    @JvmField var startElapsedRealtime = 0L
    @JvmField var startTimeMillis = 0L
}

fun interface CameraEventListener {
  fun invoke(event: CameraEvent)
}

/** Compose animation's callback of each animated value; [kind] picks which, on [target]. */
class ValueCallback(kind: Int, target: Any?)

interface EventListener {
  fun onEvent(result: Any?, flag: Boolean) {}
}

class ListenerRegistry(@JvmField val listeners: ArrayList<EventListener> = ArrayList()) {
  @JvmField val lock = Any()
}

class ResultPayload

class AnalyticsEvent(val eventTime: Any?, val format: Any?, val decoder: Any?)
