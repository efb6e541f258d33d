/*
 * Declares the node element that attaches a LegacyTextInputNode to a service adapter, a legacy
 * text field state and a selection controller. create builds the node from these three values.
 * update moves an existing node onto new values, stopping input on the old adapter and registering
 * the node with the new one while the node is attached. equals and hashCode compare all three
 * values.
 */
package app.textfield

import checks.StateChecks
import legacytext.ResourceProvider
import textselection.SelectionController
import uinode.NodeElement
import uitree.UiNode

internal class LegacyTextInputElement(
    val serviceAdapter: UploadPart,
    val legacyTextFieldState: ResourceProvider,
    val textFieldSelectionManager: SelectionController
) : NodeElement() {

    override fun create(): UiNode {
        return LegacyTextInputNode(serviceAdapter, legacyTextFieldState, textFieldSelectionManager)
    }

    /**
     * When the node is attached, this unregisters it from its old adapter, swaps the adapter, and
     * then claims the new adapter's textInputModifierNode slot, failing through StateChecks if
     * another node already holds it. A detached node only has its three fields replaced.
     */
    override fun update(node: UiNode) {
        val textNode = node as LegacyTextInputNode
        if (textNode.attached) {
            textNode.serviceAdapter.stopInput()
            textNode.serviceAdapter.unregisterNode(textNode)
        }
        textNode.serviceAdapter = this.serviceAdapter
        if (textNode.attached) {
            val previousNode = this.serviceAdapter.textInputModifierNode
            if (previousNode != null) {
                StateChecks.fail("Expected textInputModifierNode to be null")
            }
            this.serviceAdapter.textInputModifierNode = textNode
        }
        textNode.legacyTextFieldState = this.legacyTextFieldState
        textNode.textFieldSelectionManager = this.textFieldSelectionManager
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyTextInputElement) return false
        if (this.serviceAdapter != other.serviceAdapter) return false
        if (this.legacyTextFieldState != other.legacyTextFieldState) return false
        if (this.textFieldSelectionManager != other.textFieldSelectionManager) return false
        return true
    }

    /**
     * Combines the three hashes with the multiplier 31, in the same field order that equals
     * compares them.
     */
    override fun hashCode(): Int {
        var result = this.serviceAdapter.hashCode() * 31
        result = (this.legacyTextFieldState.hashCode() + result) * 31
        return this.textFieldSelectionManager.hashCode() + result
    }

    override fun toString(): String {
        return "LegacyAdaptingPlatformTextInputModifier(serviceAdapter=" + this.serviceAdapter + ", legacyTextFieldState=" + this.legacyTextFieldState + ", textFieldSelectionManager=" + this.textFieldSelectionManager + ")"
    }
}
