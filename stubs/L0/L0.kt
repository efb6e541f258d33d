// Shortened classes of Compose foundation that the merged classes call: plain stand-ins; and shortened classes of Compose foundation that the merged classes call: plain stand-ins; and shortened classes of Compose animation that the merged classes call: plain stand-ins.
package L0

import kotlin.coroutines.Continuation

class Requests {
    @JvmField var b: Any? = null
}

class z_2 {
    @JvmField val t = Requests()
    @JvmField var u = false
    @JvmField var s: () -> Any? = { null }

    companion object {
        @JvmStatic
        fun i1(node: z_2, rect: R1.c_2, first: Long, second: Long, mask: Int): Boolean = false

        @JvmStatic
        fun g1(node: z_2, coordinates: t_2, offset: Long): Any? = null
    }
}

class F1_2 {
    @JvmField var e: Any? = null
}

class t_2

class w_2(@JvmField val a: () -> Any?, @JvmField val b: Continuation<Unit>)

object A_2 {
    @JvmField val a: Any? = null
}

class S_2(@JvmField val kind: Int, @JvmField val a: Any?)

/** A drag event. */
class A1_2

/** A drag gesture node's event loop state: its job ([g]), node ([b]) and event channel ([f]). */
class C1_2 {
    @JvmField
    var g: Any? = null

    @JvmField
    var b: Any? = null

    @JvmField
    var f: Xk.i_2 = Xk.i_2()

    companion object {
        /** Handles one drag event. */
        @JvmStatic
        fun E(owner: C1_2, node: m1_2, event: A1_2, completion: Continuation<Any?>): Any? = null
    }
}

class m1_2

/** A suspend block of the gesture and recomposer code: a plain stand-in. */
class s1_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = null
}

/** The view configuration of a layout. */
class O0_2(@JvmField val a: Any?)

open class AnimationSpec
