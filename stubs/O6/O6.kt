// Shortened classes of activity-compose that the merged classes call: plain stand-ins.
package O6

/** The back progress holder: [c] is its channel. */
class p_2 {
    @JvmField
    var c: Any? = null
}
