// Shortened classes of Compose foundation's text key input that the merged classes call: plain stand-ins.
package keyinput

import android.view.KeyEvent
import textinput.TextValue

object KeyUtils {
  /**
   * Always false here; Compose's isTypedEvent is true for a key-down giving a printable character.
   */
  fun isTypedEvent(event: KeyEvent): Boolean = false
}

open class CodePointMapper {
  open fun codePointOf(event: KeyEvent): Int? = null
}

open class KeyBinding(@JvmField val editsText: Boolean)

open class KeyMapping {
  open fun bindingFor(event: KeyEvent): KeyBinding? = null
}

open class LayoutState {
  open fun layoutResult(): Any? = null
}

class SelectionState {
  @JvmField var invalidated: Boolean = false
}

class PositionCache {
  @JvmField var value: Any? = null
}

open class KeyHandler(@JvmField var value: TextValue, @JvmField var onValueChange: (TextValue) -> Unit) {
  @JvmField var positionCache = PositionCache()
  @JvmField var editable: Boolean = true
  @JvmField var keyMapper = CodePointMapper()
  @JvmField var keyMapping = KeyMapping()
  @JvmField var offsetMapping: Any? = null
  @JvmField var layoutState = LayoutState()
  @JvmField var selectionState: SelectionState? = null

  open fun applyCommands(commands: List<Any?>) {}
}
