package G0

/**
 * The element of the border modifier
 *
 * @property width How thick the border should be
 * @property brush The brush to paint the border with
 * @property shape The shape of the border
 */
class x_2(
    val width: Float,
    val brush: S1.X_2,
    val shape: S1.V
) : m2.Y_2<w_2>() {
    override fun a() = w_2(width, brush, shape)

    /**
     * Only properties that differ from the node call u.g1(); a shape change also calls
     * m2.l_2.p(node).
     */
    override fun b(node: w_2) {
        val u = node.u
        if (!J2.f_2.b(node.r, width)) {
            node.r = width
            u.g1()
        }
        if (node.s != brush) {
            node.s = brush
            u.g1()
        }
        if (node.t != shape) {
            node.t = shape
            u.g1()
            m2.l_2.p(node)
        }
    }

    /**
     * Width is compared through J2.f_2.b, the same test b uses to decide the width is unchanged.
     */
    override fun equals(other: Any?): Boolean {
        val otherModifierElement = other as? x_2
        return this === other ||
                (otherModifierElement != null &&
                        J2.f_2.b(width, otherModifierElement.width) &&
                        brush == otherModifierElement.brush &&
                        shape == otherModifierElement.shape)
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + brush.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String {
        return "BorderModifierNodeElement(width=${J2.f_2.c(width)}, brush=$brush, shape=$shape)"
    }
}
