// Shortened classes of WorkManager that the merged classes call: plain stand-ins.
package gb

/** Wraps a task's future: a plain stand-in. */
object q_2 {
    @JvmStatic
    fun a(task: Any?): Any? = null
}
