// Shortened classes of React Native's text input that the merged classes call: plain stand-ins.
package textinput

import android.content.Context
import android.widget.EditText

open class FocusableEditText(context: Context) : EditText(context) {
    open fun focus() {}
}
