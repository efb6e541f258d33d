// Shortened classes of Compose UI geometry's Rect that the merged classes call: plain stand-ins.
package R1

open class c_2 {
    open fun j(offset: Long): c_2? = null
    open fun a(packed: Long): Any? = null
}
