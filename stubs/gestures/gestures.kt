// Shortened classes of Compose foundation's text selection that the merged classes call: plain stand-ins.
package gestures

import kotlinx.coroutines.CoroutineScope

/** The selection's tap gesture block. */
class SelectionGestureJob(controller: Any?, source: Any?, events: Any?, updater: Any?, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
