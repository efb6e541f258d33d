// Shortened classes of Compose UI semantics (receiver, property setters, keys) that the merged classes call: plain stand-ins.
package u2

interface C_2 {
    fun g(key: Any?, value: Any?)
}

object z_2 {
    @JvmStatic fun p(receiver: C_2) {}
    @JvmStatic fun l(receiver: C_2, role: Int) {}
    @JvmStatic fun f(receiver: C_2, value: String) {}
    @JvmStatic fun k(receiver: C_2, value: Any?) {}
}

object x_2 {
    @JvmField val y: Any? = null
}

object k_2 {
    @JvmField
    val d: Any = Any()
}
