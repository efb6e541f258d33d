// Shortened classes of WorkManager that the merged classes call: plain stand-ins.
package Z5

import kotlin.coroutines.Continuation

/** Waits until a work's constraints are no longer met: a plain stand-in. */
object f_2 {
    @JvmStatic
    fun a(tracker: S5.l_2, workSpec: W5.o, completion: Continuation<Any?>): Any? = null
}
