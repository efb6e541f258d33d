// Shortened classes of Bolts tasks (the runnable of Task.call) that the merged classes call: plain stand-ins.
package background

import java.util.concurrent.Callable

class CallableTask(callable: Callable<*>, kind: Int, adapter: Any) : Runnable {
    override fun run() {}
}
