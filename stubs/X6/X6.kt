// Shortened classes of Compose foundation that the merged classes call: plain stand-ins.
package X6

/** The suspend block that classifies text: a plain stand-in. */
class b_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = null
}
