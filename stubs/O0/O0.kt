// Shortened classes of Compose foundation's preconditions that the merged classes call: plain stand-ins.
package O0

object a_2 {
    @JvmStatic
    fun c(message: String): Nothing = throw IllegalStateException(message)
}
