// Shortened classes of expo-video's player coroutines and Compose foundation's coroutine blocks that the merged classes call: plain stand-ins.
package app.coroutine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PlayerLaunchLambda(player: Any?, completion: Continuation<*>?, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

/** A block run in a scope of its own, on [target]; [kind] picks which. */
class MultiTaskCoroutine(target: Any?, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = Unit
}
