// Shortened classes of expo-video's player coroutines that the merged classes call: plain stand-ins.
package app.coroutine

import kotlin.coroutines.Continuation

class PlayerLaunchLambda(player: Any?, completion: Continuation<*>?, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
