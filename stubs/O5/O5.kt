// Shortened classes of WorkManager that the merged classes call: plain stand-ins.
package O5

import kotlin.coroutines.Continuation

/** Awaits a worker's future: a plain stand-in. */
object F_2 {
    @JvmStatic
    fun a(future: Any?, worker: Any?, completion: Continuation<Any?>): Any? = null
}
