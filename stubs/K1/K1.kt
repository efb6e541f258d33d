// Shortened classes of Compose foundation's lazy layout items that the merged classes call: plain stand-ins.
package K1

class c_2(@JvmField val a: Any?, @JvmField val b: Ad.u_2, @JvmField val c: Int?)

class a_2(@JvmField val flag: Boolean, @JvmField val items: List<*>)
