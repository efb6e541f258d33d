// Shortened classes of WorkManager that the merged classes call: plain stand-ins.
package N5

import java.util.UUID

/** ListenableWorker: [a] gives its foreground info future; [b] its parameters. */
class s_2 {
    @JvmField
    var b: WorkerParams = WorkerParams(UUID(0, 0))

    fun a(): Any? = null
}

/** WorkerParameters: the work's id. */
class WorkerParams(@JvmField val a: UUID)

/** ForegroundInfo. */
class l_2

/** Logger: [e] gives the logger, whose [Logger.a] logs at debug level. */
object t_2 {
    @JvmStatic
    fun e(): Logger = Logger()
}

class Logger {
    fun a(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }
}
