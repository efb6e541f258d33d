// Shortened classes of Compose foundation's text field state, and a string concatenation helper, that the merged classes call: plain stand-ins.
package app.text

class TextInputValue(@JvmField val text: CharSequence)

class TextInputState(private val value: TextInputValue) {
    fun currentText(): TextInputValue = value
}

object Strings {
    @JvmStatic
    fun concat(builder: StringBuilder, first: String, second: String): String =
        builder.append(first).append(second).toString()
}
