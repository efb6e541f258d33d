// Shortened classes of expo-file-system that the merged classes call: stand-ins that do their work.
package Sf


/** The job that copies one file of a folder copy with [onCopy], then releases its [semaphore] permit. */
class k_2(
    @JvmField val a: Function2<Any?, Any?, Any?>,
    @JvmField val b: Uf.g_2,
    @JvmField val c: Uf.g_2,
    @JvmField val d: el.e_2,
    completion: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /** Runs as the launched block: (scope, continuation); it does not suspend. */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        try {
            a.invoke(b, c)
        } finally {
            (d as el.h_2).b()
        }
        return Unit
    }
}
