/*
 * Checks that updating a LegacyTextInputNode from a new LegacyTextInputElement moves an attached
 * node off its old adapter and onto the new one. The node also takes the element's text field
 * state.
 */
package app.textfield

import legacytext.ResourceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import textselection.SelectionController

class LegacyTextInputElementTest {
  @Test
  fun anAttachedNodeMovesToTheNewAdapter() {
    val old = UploadPart()
    val node = LegacyTextInputElement(old, ResourceProvider(), SelectionController()).create() as LegacyTextInputNode
    // Marks the node attached and registers it with the old adapter, the state update is expected
    // to move.
    node.attached = true
    old.textInputModifierNode = node
    val adapter = UploadPart()
    val element = LegacyTextInputElement(adapter, ResourceProvider(), SelectionController())
    element.update(node)
    // The old adapter no longer holds the node, and the new one does.
    assertNull(old.textInputModifierNode)
    assertSame(node, adapter.textInputModifierNode)
    assertSame(adapter, node.serviceAdapter)
    assertSame(element.legacyTextFieldState, node.legacyTextFieldState)
    // An element built from the same adapter, state and selection manager equals this one.
    assertEquals(LegacyTextInputElement(adapter, element.legacyTextFieldState, element.textFieldSelectionManager), element)
  }
}
