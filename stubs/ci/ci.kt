// Shortened classes of Expo UI's icon loading that the merged classes call: plain stand-ins.
package ci

/** A loaded icon: its two parts. */
class e_2(@JvmField val a: Any?, @JvmField val b: Any?)
