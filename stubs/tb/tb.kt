// Shortened classes of WorkManager that the merged classes call: plain stand-ins.
package tb

import kotlin.coroutines.Continuation

/** Awaits a future: a plain stand-in. */
object b_2 {
    @JvmStatic
    fun a(future: Any?, completion: Continuation<Any?>): Any? = null
}
