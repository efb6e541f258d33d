// Shortened classes of kotlinx.coroutines' dispatchers and scopes that the merged classes call: stand-ins handing on to them.
package dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object Dispatch {
    @JvmField val scheduler: Any? = null
}

object CoroutineBuilders {
    @JvmStatic fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
