// Shortened classes of Compose foundation's lazy layout that the merged classes call: plain stand-ins.
package y1

class g_2

class b_2

open class k_2 {
    @JvmField var t = 0

    open fun a(value: Int) {}
    open fun c(anchor: b_2): Int = 0
}
