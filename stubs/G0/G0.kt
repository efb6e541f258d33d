// Shortened classes of Compose and CameraX that the merged classes call: plain stand-ins.
package G0

/** A camera open listener. */
class t_2(@JvmField val kind: Int)

/** A flow collector of a Compose node: a plain stand-in. */
class J_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val kind: Int) : Yk.h_2
