// Shortened classes of Room's flow invalidation coroutine that the merged classes call: plain stand-ins.
package app.room

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class InvalidationLambda(db: Any?, collector: Any?, tables: Array<String>, callable: Any?, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
