// Shortened classes of Compose foundation's text selection that the merged classes call: plain stand-ins.
package dragging

import kotlinx.coroutines.CoroutineScope

/** The selection's drag gesture block. */
class SelectionDragJob(source: Any?, events: Any?, updater: Any?, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
