// Shortened classes of Compose that the merged classes call: plain stand-ins.
package R0

class OwnerScope {
    @JvmField val f: v1.M0_2 = v1.Z_2()
}

class D_2 {
    @JvmField val e = OwnerScope()
}

class d_2

class j_2

class l_2(@JvmField val a: D_2, @JvmField val b: j_2, @JvmField val c: d_2, @JvmField val d: Any?)

/** A state reading block of a node: a plain stand-in. */
class e_2(@JvmField val a: Any?, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = null
}
