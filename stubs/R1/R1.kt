// Shortened classes of Compose UI geometry (Rect, packed Size and Offset) that the merged classes call: plain stand-ins; and shortened classes of Compose UI geometry's Rect that the merged classes call: plain stand-ins; and shortened classes of Compose runtime's provided values that the merged classes call: plain stand-ins.
package R1

open class c_2 {
    open fun j(offset: Long): c_2? = null
    open fun a(packed: Long): Any? = null
}

object e_2 {
    /** Size equality. */
    @JvmStatic
    fun a(a: Long, b: Long): Boolean = a == b
}

object b_2 {
    /** Offset minus. */
    @JvmStatic
    fun e(a: Long, b: Long): Long = 0L
}

open class ProvidedValue
