// Shortened classes of Compose UI's layout coordinates that the merged classes call: plain stand-ins; Compose UI's modifier nodes and draw scope that the merged classes call: plain stand-ins; and shortened classes of Compose UI's layout coordinates that the merged classes call: plain stand-ins; Compose UI's modifier nodes and draw scope that the merged classes call: plain stand-ins; and shortened classes of Compose state factories that the merged classes call: plain stand-ins.
package m2

class h0_2

open class E0_2

object l_2 {
    @JvmStatic fun p(node: E0_2) {}
    /** invalidateDraw of any node. */
    @JvmStatic fun p(node: Any?) {}
}

/** ContentDrawScope: [a] its draw parameters; [b] draws the content. */
class H_2(@JvmField val a: G_2) {
    fun b() {}
}

class G_2(@JvmField val b: A3.b_2)

/** ModifierNodeElement: a creates the node, b updates it. */
abstract class Y_2<N> {
    abstract fun a(): N

    abstract fun b(node: N)
}

class EmptyStateFactory {
  fun build(): Any? = null

  companion object {
    fun create(holder: Any?): EmptyStateFactory = EmptyStateFactory()
  }
}
