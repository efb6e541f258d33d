// Shortened classes of Compose UI's node invalidation helpers and ModifierNodeElement that the merged classes call: plain stand-ins.
package uinode

import uitree.UiNode

object EmptyStateFactory {
    @JvmStatic fun invalidateSemantics(node: Any) {}
    @JvmStatic fun invalidateMeasurement(node: Any) {}
    @JvmStatic fun invalidateDraw(node: Any) {}
}

abstract class NodeElement {
    abstract fun create(): UiNode

    abstract fun update(node: UiNode)
}
