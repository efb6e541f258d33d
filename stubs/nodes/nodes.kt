// Shortened classes of Compose UI's nodes, and of Compose UI's modifier nodes and composition locals, that the merged classes call: plain stand-ins; and shortened classes of Compose UI's node lookups that the merged classes call: plain stand-ins.
package nodes

class Holder {
    @JvmField var head: Any? = null
    @JvmField var parent: Any? = null
}

class DrawHost(@JvmField val layoutDirection: Any? = null) {
  @JvmField val drawContext = DrawContext()

  class DrawContext {
    fun size(): Long = 0L
  }
}

object NodeLocals {
  @JvmStatic fun read(node: Any?, local: Any?): Any? = null
}

object EmptyStateFactory {
  fun lookup(node: Any?, key: Any?): Any? = null
}
