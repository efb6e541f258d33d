// Shortened classes of kotlinx.coroutines that the merged classes call: the real Dispatchers.
package cl

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatchers: [c] is IO. */
object d_2 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
