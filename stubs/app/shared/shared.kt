// Shortened classes of Compose's ripple and state-layer nodes and expo-camera's scan coroutine that the merged classes call: plain stand-ins.
package app.shared

import app.animation.ValueAnimation
import app.geometry.Dimension
import app.interaction.UserInteraction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class IndicationNode

class StateLayerNode

class StateLayerLambda(node: Any?, event: Any?, completion: Continuation<*>?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class ScanLambda(bitmap: Any?, scanner: Any?, completion: Continuation<*>?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = emptyList<Any?>()
}

object ElevationAnimator {
    @JvmStatic
    suspend fun animate(animatable: ValueAnimation, target: Float, from: UserInteraction?, to: UserInteraction) {
        animatable.snapTo(Dimension(target))
    }
}
