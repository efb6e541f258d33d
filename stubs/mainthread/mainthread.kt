// Shortened classes of kotlinx.coroutines' main dispatcher that the merged classes call: a stand-in handing on to it.
package mainthread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object MainDispatcher {
    @JvmStatic val instance: MainCoroutineDispatcher get() = Dispatchers.Main
}
