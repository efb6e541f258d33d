// Shortened classes of Compose foundation that the merged classes call: plain stand-ins.
package H0

/** A gesture event dispatcher: a plain stand-in. */
class a_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Int)
