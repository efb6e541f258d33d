// Shortened classes of Compose UI's pointer input that the merged classes call: plain stand-ins.
package pointer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class PointerHandler

/** A block that handles pointer events; [kind] picks which. */
class PointerEventJob(events: Any?, handler: Any?, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class PointerCallback(val target: PointerTarget, val position: Long)

open class PointerTarget {
  open fun scope(): CoroutineScope = MainScope()
}
