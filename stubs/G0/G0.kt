// Shortened classes of Compose and CameraX that the merged classes call: plain stand-ins.
package G0

import android.content.Context

/** A camera open listener. */
class t_2(@JvmField val kind: Int)

/** A flow collector of a Compose node: a plain stand-in. */
class J_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val kind: Int) : Yk.h_2

object r0_2 {
    @JvmField
    val a: Any = Any()
}

/** OverscrollConfiguration: glow colour and draw padding. */
class q0(@JvmField val a: Long, @JvmField val b: Any?)

/** AndroidEdgeEffectOverscrollFactory. */
class l_2(context: Context, density: J2.c_2, glowColor: Long, drawPadding: Any?)

/** ScrollState. */
class E0_2(initial: Int)

/** BorderModifierNode: width, brush and shape, and its draw cache (u). */
class w_2(@JvmField var r: Float, @JvmField var s: S1.X_2, @JvmField var t: S1.V) {
    @JvmField
    val u: DrawCache = DrawCache()

    class DrawCache {
        fun g1() {}
    }
}
