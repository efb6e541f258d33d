/*
 * Builds a text field's core node and keeps it in step with focus, layout, selection, scroll and
 * toolbar inputs. Compose calls create once for a new node and calls update when a new element
 * differs from the old one. Because this is a data class, equality over all its fields makes that
 * decision. Update copies every field onto the node, passes the states to the node's updater and
 * moves the toolbar binding to the new requester. It then stops or re-lays out the cursor and
 * refreshes semantics, depending on what changed.
 */
package app.textfield

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateSemantics
import app.platform.PlatformSelectionBehaviors
import app.selection.TextFieldSelectionState
import app.toolbar.AttachState
import app.toolbar.ToolbarRequester

internal data class TextFieldCoreModifier(
    private val isFocused: Boolean,
    private val isDragHovered: Boolean,
    private val textLayoutState: TextLayoutState,
    private val textFieldState: TextFieldState,
    private val textFieldSelectionState: TextFieldSelectionState,
    private val cursorBrush: Brush,
    private val writeable: Boolean,
    private val scrollState: ScrollState,
    private val orientation: Orientation,
    private val toolbarRequester: ToolbarRequester,
    private val platformSelectionBehaviors: PlatformSelectionBehaviors?,
) : ModifierNodeElement<TextFieldCoreNode>() {

    override fun create() = TextFieldCoreNode(
        isFocused = isFocused,
        isDragHovered = isDragHovered,
        textLayoutState = textLayoutState,
        textFieldState = textFieldState,
        textFieldSelectionState = textFieldSelectionState,
        cursorBrush = cursorBrush,
        writeable = writeable,
        scrollState = scrollState,
        orientation = orientation,
        toolbarRequester = toolbarRequester,
        platformSelectionBehaviors = platformSelectionBehaviors,
    )

    override fun update(node: TextFieldCoreNode) {
        // These old values are captured before the assignments below. showCursor is read again
        // after them, so the checks further down compare before and after.
        val wasShowingCursor = node.showCursor
        val wasFocused = node.isFocused
        val oldTextFieldState = node.textFieldState
        val oldTextLayoutState = node.textLayoutState
        val oldTextFieldSelectionState = node.textFieldSelectionState
        val oldScrollState = node.scrollState

        node.isFocused = isFocused
        node.isDragHovered = isDragHovered
        node.textLayoutState = textLayoutState
        node.textFieldState = textFieldState
        node.textFieldSelectionState = textFieldSelectionState
        node.cursorBrush = cursorBrush
        node.writeable = writeable
        node.scrollState = scrollState
        node.orientation = orientation
        node.toolbarRequester = toolbarRequester
        node.platformSelectionBehaviors = platformSelectionBehaviors

        // A drag hover counts as focus for the updater, so a field being dragged over is treated
        // as focused.
        node.textFieldUpdater.update(
            state = textFieldState,
            textFieldSelectionState = textFieldSelectionState,
            textLayoutState = textLayoutState,
            textFieldIsFocused = isFocused || isDragHovered,
        )

        // Detach the previous requester and bind the new one to the same node.
        node.toolbarRequesterNode.let {
            // Clearing the old owner comes before binding the new one. If the requester is
            // unchanged, its node is set to null and then set back, so it stays bound. The new
            // requester's state copies the node's current attached flag, because the node is
            // reused rather than recreated.
            it.owner.node = null
            it.owner = toolbarRequester
            toolbarRequester.node = it
            toolbarRequester.state = if (it.isAttached) AttachState.Attached else AttachState.Detached
        }

        // getAndSet(null) takes the pending upload and empties the slot in one step, so this path
        // cancels it at most once.
        if (!node.showCursor) {
            node.job?.cancel()
            node.job = null
            node.uploadManager?.pendingUpload?.getAndSet(null)?.cancel()
        } else if (!wasFocused || oldTextFieldState != textFieldState || !wasShowingCursor) {
            node.invalidateLayout()
        }

        // Semantics are refreshed only when one of these four state objects differs by equals. A
        // change in focus, brush or orientation alone does not refresh them.
        if (
            oldTextFieldState != textFieldState ||
            oldTextLayoutState != textLayoutState ||
            oldTextFieldSelectionState != textFieldSelectionState ||
            oldScrollState != scrollState
        ) {
            node.invalidateSemantics()
        }
    }
}
