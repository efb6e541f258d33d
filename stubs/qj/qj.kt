// Shortened classes of the Kotlin stdlib's kotlin.coroutines that the merged classes call: the real Continuation and EmptyCoroutineContext.
package qj

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

typealias c_2<T> = kotlin.coroutines.Continuation<T>

object i_2 {
    @JvmField
    val a: CoroutineContext = EmptyCoroutineContext
}
