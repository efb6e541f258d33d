// Shortened classes of React Native's text input that the merged classes call: plain stand-ins; and shortened classes of Compose foundation's text input that the merged classes call: plain stand-ins.
package textinput

import android.content.Context
import android.widget.EditText
open class FocusableEditText(context: Context) : EditText(context) {
    open fun focus() {}
}

class CommitText(val text: String, val newCursorPosition: Int)

class TextValue(@JvmField val text: String, @JvmField val selection: Any?) {
  companion object {
    fun copyWith(value: TextValue, text: String, selection: Any?, defaults: Int): TextValue = TextValue(text, selection)
  }
}
