// Shortened classes of Compose foundation's text field state that the merged classes call: plain stand-ins.
package app.text

class TextInputValue(@JvmField val text: CharSequence)

class TextInputState(private val value: TextInputValue) {
    fun currentText(): TextInputValue = value
}
