// Shortened classes of CameraX's camera-camera2 pipe integration and Compose animation that the merged classes call: plain stand-ins.
package E

import kotlin.coroutines.Continuation

open class l_2 {
    open fun a(operatingMode: Int, config: U.L0_2?, flag: Boolean, target: z.z_2, extra: Any?, first: Map<*, *>, second: Map<*, *>): Any? = null
}

/** A frame callback of an infinite transition (Compose): a plain stand-in. */
class I0_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}

/** CapturePipelineImpl: its graph context ([i]) and the completer of its last capture ([k]). */
class T_2 {
    @JvmField
    var i: GraphContext = GraphContext()

    @JvmField
    var k: Lazy<Any?> = lazyOf(null)
}

/** The use-case graph context: [a] gives the graph whose session [GraphSessionLock.d] acquires. */
class GraphContext {
    fun a(): GraphSessionLock = GraphSessionLock()
}

class GraphSessionLock {
    fun d(completion: Continuation<Any?>): Any? = null
}

class X0_2

/** A suspend block that creates a text classifier: a plain stand-in. */
class c0(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = null
}

/** UseCaseCameraRequestControl's owner: [n] gives its request control. */
class g0_2 {
    companion object {
        @JvmStatic
        fun n(owner: g0_2): RequestControl = RequestControl()
    }
}

class RequestControl {
    fun k(parameters: Map<*, *>, type: X0_2, tags: U.W_2): Vk.E_2 = Vk.r_2()

    fun b(requests: List<*>, first: List<*>, second: List<*>): Any? = null
}

/** A request control step that gives a deferred: a plain stand-in. */
class j1_2 {
    companion object {
        @JvmStatic
        fun n(owner: j1_2, type: X0_2, parameters: Map<*, *>, tags: U.W_2, completion: Continuation<Any?>): Any? = null
    }
}

/** The completer a capture waits on at its end. */
class o1_2 {
    fun a(completion: Continuation<Any?>): Any? = null
}
