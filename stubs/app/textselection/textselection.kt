// Classes of the app's text-selection package that the merged classes call: plain stand-ins.
package app.textselection

import editing.EditState
import keyinput.KeyBinding
import keyinput.KeyHandler
import kotlin.jvm.internal.Ref

class SelectionActionFunction(val binding: KeyBinding, val handler: KeyHandler, val result: Ref.BooleanRef, val kind: Int) : (EditState) -> Unit {
  override fun invoke(state: EditState) {}
}
