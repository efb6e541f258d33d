// Shortened classes of Compose UI's graphics (shape, brush, outline, path, matrix) that the merged classes call: plain stand-ins; and shortened classes of Compose foundation's API-level helpers that the merged classes call: stand-ins.
package S1

import android.app.ActivityOptions

/** Brush. */
open class X_2

/** Shape: a makes the outline for a size. */
interface V {
    fun a(size: Long, density: J2.m_2, scope: J2.c_2): E_2
}

/** Outline. */
open class E_2

/** Outline.Generic. */
class L_2(@JvmField val path: i_2) : E_2()

/** Path: i resets it, k transforms it, l translates it, d gives its bounds. */
open class i_2 {
    fun i() {}

    fun k(matrix: FloatArray) {}

    fun l(offset: Long) {}

    fun d(): Bounds = Bounds()

    class Bounds {
        /** The centre, packed. */
        fun c(): Long = 0L
    }

    companion object {
        /** addPath. */
        @JvmStatic
        fun a(path: i_2, other: i_2?) {}
    }
}

object k_2 {
    /** Path(): a new path. */
    @JvmStatic
    fun a(): i_2 = i_2()
}

/** Matrix: a makes the identity, g scales it. */
object K_2 {
    @JvmStatic
    fun a(): FloatArray = FloatArray(16)

    @JvmStatic
    fun g(matrix: FloatArray, x: Float, y: Float, mask: Int) {}
}

object ActivityOptionsApi34 {
  // Lets the pending intent start an activity from the background (API 34).
  fun configure(options: ActivityOptions): ActivityOptions {
    options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
    return options
  }
}
