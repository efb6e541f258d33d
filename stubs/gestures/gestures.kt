// Shortened classes of Compose foundation's text selection that the merged classes call: plain stand-ins; and shortened classes of Compose foundation gestures that the merged classes call: plain stand-ins; and shortened classes of Compose foundation gestures that the merged classes call: plain stand-ins.
package gestures

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The selection's tap gesture block. */
class SelectionGestureJob(controller: Any?, source: Any?, events: Any?, updater: Any?, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class SelectionJob(val target: Any?, val position: Long, val handler: Any?, val callback: Any?, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {}
}

class PressTracker {
  @JvmField var activeLink: Any? = null
}
