// Shortened classes of Compose foundation's pager state and Material3's carousel state that the merged classes call: plain stand-ins.
package q1

class p_2(page: Int, offsetFraction: Float, pageCount: Any?)

class q_2(item: Int, offsetFraction: Float, itemCount: Any?) {
    companion object { @JvmField val b: Any? = null }
}
