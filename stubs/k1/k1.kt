// Shortened classes of Compose foundation that the merged classes call: plain stand-ins.
package k1

class x_2

/** A gesture tracker: a plain stand-in. */
class y_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Int)
