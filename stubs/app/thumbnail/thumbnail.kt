// Shortened classes of expo-video's thumbnail coroutine that the merged classes call: plain stand-ins.
package app.thumbnail

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ThumbnailLambda(retriever: Any?, time: Any?, options: Any?, completion: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = null
}
