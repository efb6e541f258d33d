// Shortened classes of Compose that the merged classes call: plain stand-ins; a merged lambda that the merged classes call: plain stand-ins.
package U0

class t_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Int)

class b_2(@JvmField val kind: Int, @JvmField val row: List<*>) : () -> Any? {
    override fun invoke(): Any? = null
}
