// Shortened classes of Expo UI's icon loading that the merged classes call: plain stand-ins.
package Bi

/** The suspend block that loads an icon from its uri: a plain stand-in. */
class e_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = null
}
