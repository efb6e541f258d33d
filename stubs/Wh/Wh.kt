// Shortened classes of a structured-header library (RFC 8941 items) that the merged classes call: plain stand-ins.
package Wh

open class g_2 {
    @JvmField
    val params: Params = Params()

    open fun get(): Any? = null

    open fun q(builder: StringBuilder) {}

    class Params {
        fun a(builder: StringBuilder) {}
    }
}

object l_2 {
    @JvmStatic
    fun a(value: String): g_2 = g_2()
}
