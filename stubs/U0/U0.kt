// Shortened classes of Compose that the merged classes call: plain stand-ins.
package U0

class t_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Int)
