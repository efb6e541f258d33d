// Shortened classes of expo-iap that the merged classes call: stand-ins that do their work.
package ib

import kotlin.coroutines.Continuation

/** Makes a callback that resumes [continuation] with the value it receives. */
object M3_2 {
    @JvmStatic
    fun a(continuation: Continuation<Any?>): (Any?) -> Unit = { continuation.resumeWith(Result.success(it)) }
}
