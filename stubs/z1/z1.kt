// Shortened classes of Compose foundation's lazy layout that the merged classes call: plain stand-ins.
package z1

class a_2

open class J_2 {
    open fun a(index: Int?): List<*> = emptyList<Any?>()
    open fun c(): Boolean = false
}
