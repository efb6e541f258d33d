// Shortened classes of Compose foundation that the merged classes call: plain stand-ins.
package j1

class b_2

/** A gesture node: [x] is its position. */
class i0_2 {
    @JvmField
    var x: Any? = null
}

class f0_2

/** An event block of a node: a plain stand-in. */
class c0(@JvmField val a: Any?, @JvmField val kind: Int)
