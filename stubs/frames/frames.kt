// Shortened classes of Compose's frame waiters, and of a library's frame listeners, that the merged classes call: plain stand-ins.
package frames

import kotlinx.coroutines.CancellableContinuation

class FrameAwaiter(@JvmField val continuation: CancellableContinuation<Unit>)

interface FrameListener
