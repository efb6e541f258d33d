// Shortened classes of Compose's preconditions that the merged classes call: plain stand-ins.
package checks

object Failures {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
