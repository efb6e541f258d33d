/*
 * Checks that updating a node from a TextFieldCoreModifier with a new ToolbarRequester and focus
 * off does three things: it moves the toolbar requester node from the old requester to the new
 * one, keeps it attached, and cancels and clears the node's job.
 */
package app.textfield

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.graphics.Brush
import app.selection.TextFieldSelectionState
import app.toolbar.AttachState
import app.toolbar.ToolbarRequester
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class TextFieldCoreModifierTest {
  private fun element(focused: Boolean, requester: ToolbarRequester) = TextFieldCoreModifier(
    focused, false, TextLayoutState(), TextFieldState(), TextFieldSelectionState(), Brush(), true,
    ScrollState(0), Orientation.Vertical, requester, null,
  )

  @Test
  fun updateMovesTheToolbarNodeToTheNewRequesterAndStopsTheCursorWhenUnfocused() {
    val oldRequester = ToolbarRequester()
    // The node starts as if already attached under the old requester, so the update has a
    // hand-over to make rather than a first attach.
    val node = element(true, oldRequester).create()
    oldRequester.node = node.toolbarRequesterNode
    node.toolbarRequesterNode.isAttached = true
    // A live Job held by the node; the unfocused update must cancel it and set node.job to null.
    val job = Job()
    node.job = job

    val newRequester = ToolbarRequester()
    element(false, newRequester).update(node)

    assertNull(oldRequester.node)
    assertSame(newRequester, node.toolbarRequesterNode.owner)
    assertSame(node.toolbarRequesterNode, newRequester.node)
    assertEquals(AttachState.Attached, newRequester.state)
    assertTrue(job.isCancelled)
    assertNull(node.job)
  }
}
