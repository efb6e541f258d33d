// Shortened classes of Compose and expo-updates that the merged classes call: plain stand-ins; Compose UI's nodes that the merged classes call: plain stand-ins.
package r1

/** The source the observers of [i0_2] read. */
class j0_2

/** An observer block launched on a [j0_2]; [c] picks which. */
class i0_2(source: j0_2, completion: Any?, c: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
}

/** The reload screen's image load block: loads [url] into the image view of the overlay. */
class z_2(url: android.net.Uri, overlay: Any?, imageView: Any?, completion: Any?, c: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
}

object a_2 {
    @JvmField val a: Any? = null
}

open class z0_2 : m2.E0_2() {
    @JvmField var p = false
}

class E_2

object N_2 {
    @JvmStatic
    fun A(spec: L3.q_2, path: S1.i_2?, repeat: Boolean, mask: Int): S1.i_2? = null
}
