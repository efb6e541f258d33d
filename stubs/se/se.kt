// Shortened classes of an unidentified library's items that the merged classes call: plain stand-ins.
package se

class f_2(@JvmField val f: Any?, @JvmField val H: Boolean)

object g_2 {
    @JvmField val m: Any? = null
}
