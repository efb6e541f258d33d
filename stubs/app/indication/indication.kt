// Shortened classes of Compose's ripple indication coroutines that the merged classes call: plain stand-ins.
package app.indication

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class IndicationLambda(node: Any?, event: Any?, completion: Continuation<*>?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
