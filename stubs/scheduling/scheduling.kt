// Shortened classes of kotlinx.coroutines' IO dispatcher that the merged classes call: a stand-in handing on to it.
package scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object IoScheduler {
    @JvmStatic val instance: CoroutineDispatcher get() = Dispatchers.IO
}
