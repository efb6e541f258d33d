// Shortened classes of Compose foundation's bring-into-view node that the merged classes call: plain stand-ins.
package V0

open class NodeLayout {
    @JvmField var v: Any? = null

    open fun h1(): Any? = null
    open fun k1(rect: R1.c_2, coordinates: Any?, offset: Long): Long = 0L
}

class h_2 {
    @JvmField val o = NodeLayout()

    companion object {
        @JvmStatic
        fun g1(node: h_2, coordinates: m2.h0_2, bounds: M2.v_2): R1.c_2? = null
    }
}
