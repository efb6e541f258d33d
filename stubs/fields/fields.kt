// Shortened classes of Compose's text field state that the merged classes call: plain stand-ins.
package fields

import states.ObservableState

class FieldBinding(@JvmField val controller: FieldController, @JvmField val value: FieldValue, @JvmField val snapshot: Any?)

class FieldController(@JvmField val session: Session = Session()) {
  class Session(@JvmField val current: Any? = ObservableState())
}

class FieldValue
