// Shortened classes of Compose animation that the merged classes call: plain stand-ins.
package B

/** A state reading block (snapshotFlow's producer): a plain stand-in. */
class b_2(@JvmField val kind: Int, @JvmField val a: Any?) : Function0<Any?> {
    override fun invoke(): Any? = null
}
