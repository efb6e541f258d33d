// Shortened classes of Compose's precondition errors that the merged classes call: plain stand-ins.
package app.precondition

object PreconditionErrors {
    @JvmStatic
    fun report(message: String): Nothing = throw IllegalStateException(message)
}
