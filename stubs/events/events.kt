// Shortened classes of react-native-screens' event types, a library's event hub, Compose's event state, Media3's load events and an event emitter that the merged classes call: plain stand-ins; Shortened classes of react-native-screens' event types, and of a library's event hub and Compose's event state, that the merged classes call: plain stand-ins; a library's event emitter and Google datatransport's event context and payload: plain stand-ins; and shortened classes of react-native-screens' event types, a library's event hub, Compose's event state, Media3's load events and an event emitter that the merged classes call: plain stand-ins; and shortened classes of react-native-screens' event types, and of a library's event hub and Compose's event state, that the merged classes call: plain stand-ins; and shortened classes of react-native-screens' event types that the merged classes call: plain stand-ins; and shortened classes of event sinks and events that the merged classes call: plain stand-ins.
package events

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import upstream.DataSpec

interface NamedEvent {
    fun getEventName(): String
    fun eventHandlerName(): String
}

class LoadEventInfo {
    constructor(dataSpec: DataSpec, elapsedRealtimeMs: Long)
    constructor(dataSpec: DataSpec, uri: Uri?, responseHeaders: Map<String, List<String>>, elapsedRealtimeMs: Long, loadDurationMs: Long, bytesLoaded: Long)
}

class EventHub {
  fun channel(property: Any?): EventChannel = EventChannel()
}

class EventChannel {
  fun send(value: Any?) {}
}

class EventState

/** Sends an event of a name, with its body, to JS. */
interface EventEmitter {
    fun sendEvent(name: String, body: Map<String, Any?>)

    fun emit(payload: Any?, kind: Int) {}
}

class EventContext(@JvmField val backendName: String? = null)

class EventPayload

open class Event

class ImmediateEvent(@JvmField val value: Any?) : Event()

class AsyncEvent(@JvmField val value: Any?) : Event()

open class EventSink(@JvmField val scope: CoroutineScope) {
  open fun handle(value: Any?) {}
}

class LinkPressEvent(val url: String, val surfaceId: Int, val viewId: Int, val kind: Int)
