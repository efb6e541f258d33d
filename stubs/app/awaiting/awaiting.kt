// Shortened classes of a bundled library's listener awaiting that the merged classes call: plain stand-ins.
package app.awaiting

import kotlinx.coroutines.CancellableContinuation

/** A callback source: [target] takes listeners. */
class CallbackAwaiter {
    @JvmField
    val target = Target()

    class Target {
        fun addListener(listener: Any?) {}
    }
}

/** A listener that resumes a continuation. */
class ResumingListener(continuation: CancellableContinuation<Unit>, awaiter: CallbackAwaiter, source: Any?)
