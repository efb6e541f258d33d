// Shortened classes of the Kotlin stdlib that the merged classes call: stand-ins that hand on to the real members.
package Sk

/** StringsKt: [D] is isBlank. */
object n {
    @JvmStatic
    fun D(text: CharSequence): Boolean = text.isBlank()
}
