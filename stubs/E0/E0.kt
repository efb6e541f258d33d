// Shortened classes of Compose animation-core and Material3's sheet anchors that the merged classes call: plain stand-ins.
package E0

import kotlin.coroutines.Continuation

class z_2

object d_2 {
    @JvmField val j: Any? = null
}

/** Animatable: its state ([e]) and value ([d]); [b] is animateTo with defaults. */
class c_2(initial: Float = 0f, converter: Any? = null, label: Any? = null, flags: Int = 0) {
    @JvmField
    var e: v1.Z_2 = v1.Z_2(initial)

    fun d(): Any? = e.value

    companion object {
        @JvmStatic
        fun b(animatable: c_2, target: Any?, spec: j_2?, velocity: Any?, completion: Continuation<Any?>, mask: Int): Any? = null
    }
}

/** AnimationSpec. */
interface j_2

/** InfiniteTransition. */
class I_2

/** A predicate block: a plain stand-in. */
class H_2(@JvmField val kind: Int, @JvmField val a: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = false
}

/** A task of four captured values: a plain stand-in. */
class J_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = null
}
