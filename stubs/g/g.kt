// Shortened classes of activity-compose that the merged classes call: plain stand-ins.
package g

/** The predictive back state: [a] tells whether it is enabled. */
class e_2 {
    @JvmField
    var a: Boolean = false
}

/** The progress flow's completion block: a plain stand-in. */
class d_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val kind: Int)
