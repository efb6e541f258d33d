// Shortened classes of WorkManager that the merged classes call: plain stand-ins.
package X5

import java.util.concurrent.Executor

/** The foreground step's log tag. */
object o {
    @JvmField
    val a: String = "WM-WorkForegroundRunnable"
}

/** WorkForegroundUpdater: [a] is its task executor, whose [TaskExecutor.a] runs tasks. */
class p_2 {
    @JvmField
    var a: TaskExecutor = TaskExecutor()
}

class TaskExecutor {
    @JvmField
    var a: Executor = Executor { it.run() }
}
