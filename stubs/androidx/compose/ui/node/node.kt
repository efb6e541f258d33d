// Stand-ins for Compose UI's modifier nodes (not on the class path) that the merged classes call: plain stand-ins.
package androidx.compose.ui.node

abstract class ModifierNodeElement<N> {
    abstract fun create(): N
    abstract fun update(node: N)
}

interface SemanticsModifierNode

fun SemanticsModifierNode.invalidateSemantics() {}
