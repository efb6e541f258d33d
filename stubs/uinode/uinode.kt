// Shortened classes of Compose UI's node invalidation helpers that the merged classes call: plain stand-ins.
package uinode

object EmptyStateFactory {
    @JvmStatic fun invalidateSemantics(node: Any) {}
    @JvmStatic fun invalidateMeasurement(node: Any) {}
    @JvmStatic fun invalidateDraw(node: Any) {}
}
