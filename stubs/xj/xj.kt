// Shortened classes of the Kotlin stdlib's kotlin.io that the merged classes call: stand-ins that hand on to the real members.
package xj

import java.io.File
import java.nio.charset.Charset

object j_2 {
    /** appendText. */
    @JvmStatic
    fun d(file: File, text: String, charset: Charset) = file.appendText(text, charset)
}
