// Shortened classes of Media3's utilities that the merged classes call: plain stand-ins.
package helpers

import java.util.Locale

object StringUtil {
    /** The text in upper case, by the root rules (Media3's Util.toUpperInvariant). */
    @JvmStatic
    fun toUpperInvariant(text: String): String = text.uppercase(Locale.US)
}
