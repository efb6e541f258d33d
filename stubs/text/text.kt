// Shortened classes of a string helper that the merged classes call: plain stand-ins.
package text

object Concat {
    /** The parts' strings, one after another. */
    @JvmStatic
    fun join(vararg parts: Any?): String = parts.joinToString("")
}
