// Shortened classes of the Kotlin stdlib that the merged classes call: stand-ins that hand on to the real members.
package Sk

import java.nio.charset.Charset

/** Charsets: [a] is UTF_8. */
object a_2 {
    @JvmField
    val a: Charset = Charsets.UTF_8
}

/** StringsKt: [D] is isBlank. */
object n {
    @JvmStatic
    fun D(text: CharSequence): Boolean = text.isBlank()
}
