// Shortened classes of Compose's text editing state that the merged classes call: plain stand-ins.
package editing

import runtime.ValueState

class EditBinding(@JvmField val controller: EditController, @JvmField val value: EditValue, @JvmField val snapshot: Any?)

class EditController(@JvmField val session: Session = Session()) {
  class Session(@JvmField val current: ValueState = ValueState())
}

class EditValue
