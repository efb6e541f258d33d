// Shortened classes of Compose UI's nodes (lookahead scope, shape outline) that the merged classes call: plain stand-ins; Compose UI defaults that the merged classes call: plain stand-ins.
package ui

class LookaheadScopeNode

class ShapeOutlineNode(@JvmField val shape: OutlineShape = OutlineShape()) {
  @JvmField var outline: Any? = null
}

class OutlineShape {
  fun outlineOf(size: Long, layoutDirection: Any?, density: Any?): Any? = null
}

object UiDefaults { @JvmField val value: Any? = null }
