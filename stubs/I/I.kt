// Shortened classes of CameraX's camera-pipe device opener that the merged classes call: plain stand-ins.
package I

import kotlin.coroutines.Continuation

/** An opened camera device: [u] is the flow of its states. */
class i_2 {
    @JvmField
    var u: Any? = null
}

/** The camera opener: [b] opens a camera. */
class i1_2 {
    fun b(cameraId: String, options: Y_2, listener: G0.t_2, completion: Continuation<Any?>): Any? = null
}

class Y_2

/** The result of an open: the device, if any. */
class M0_2(@JvmField val a: i_2?)

/** A state predicate of the opener: a plain stand-in. */
class a_2(@JvmField val kind: Int, @JvmField val arity: Int, @JvmField val a: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = false
}

class s0_2(@JvmField val kind: Int, @JvmField val arity: Int, @JvmField val a: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = false
}

/** A camera state; [n0_2] is the open one. */
open class k0_2

class n0_2(@JvmField val a: Any?) : k0_2()

/** The outcome of an open: the camera and its device, both null when it failed. */
class v_2(@JvmField val a: Any?, @JvmField val b: i_2?)
