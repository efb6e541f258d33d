package app.core

import kotlinx.coroutines.suspendCancellableCoroutine
import el.d

class GuardedValueHolder {
    val mutex = el.c_2()
    val state = v1.f_2.u<v6_2?>(null)

    /**
     * While holding [mutex], publishes [value] with a pending continuation in [state],
     * suspends until that continuation is resumed, then clears [state].
     */
    suspend fun withLockedState(value: w6_2): Any? {
        // Acquired before the try, so the outer finally only releases a lock that is held.
        mutex.d()
        try {
            try {
                return suspendCancellableCoroutine<Any?> { continuation ->
                    state.value = v6_2(value, continuation)
                }
            } finally {
                // Also runs on cancellation, so state never keeps a finished continuation.
                state.value = null
            }
        } finally {
            mutex.f(null)
        }
    }
}
