// Shortened classes of Compose's text editing state that the merged classes call: plain stand-ins; and shortened classes of Compose foundation's text editing that the merged classes call: plain stand-ins.
package editing

import runtime.ValueState
import textinput.TextValue
class EditBinding(@JvmField val controller: EditController, @JvmField val value: EditValue, @JvmField val snapshot: Any?)

class EditController(@JvmField val session: Session = Session()) {
  class Session(@JvmField val current: ValueState = ValueState())
}

class EditValue

class EditState(value: TextValue, @JvmField val offsetMapping: Any?, @JvmField val layoutResult: Any?, @JvmField val cache: Any?) {
  @JvmField var text: String = value.text
  @JvmField var selection: Any? = value.selection
}
