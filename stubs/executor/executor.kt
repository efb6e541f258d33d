// Shortened classes of CameraX's sequential executor and of a handler callback holder that the merged classes call: plain stand-ins.
package executor

import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicReference

class SerialExecutor {
    @JvmField val queue = ArrayDeque<Runnable>()
    @JvmField var state = 1
    @JvmField var runCount = 0L
}

class CallbackRunnable : Runnable {
    @JvmField val reference = AtomicReference<Any?>()

    override fun run() {}
}
