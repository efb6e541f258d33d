// Shortened classes of kotlinx.coroutines that the merged classes call: stand-ins that hand on to the real members.
package Vk

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

object CoroutineBuilders {
  /** `launch` with defaults: a null context or start is the default one. */
  fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
    scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}


typealias z_2 = CoroutineScope

object B_2 {
    /** launch. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun z(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)

    /** ensureActive. */
    @JvmStatic
    fun m(scope: CoroutineScope) = scope.ensureActive()
}
