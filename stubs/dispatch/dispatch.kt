// Shortened classes of kotlinx.coroutines' dispatchers and scopes that the merged classes call: stand-ins handing on to them; Shortened classes of a library's event dispatch chain and WorkManager's start emitter that the merged classes call: plain stand-ins.
package dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object Dispatch {
    @JvmField val scheduler: Any? = null
}

object CoroutineBuilders {
    @JvmStatic fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}

class EventDispatcher2(@JvmField val emitter: Any?)

class EventEmitter(@JvmField val registry: Any?)
