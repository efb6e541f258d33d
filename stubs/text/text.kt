// Shortened classes of a string helper, and of a library's text parser, that the merged classes call: plain stand-ins; and shortened classes of Compose UI's text ranges that the merged classes call: stand-ins.
package text

object Concat {
    /** The parts' strings, one after another. */
    @JvmStatic
    fun join(vararg parts: Any?): String = parts.joinToString("")
}

class TextParser {
  fun parse(text: CharSequence): Any? = null
}

object TextRanges {
  fun equal(a: Any?, b: Any?): Boolean = a == b
}
