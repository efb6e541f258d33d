// Shortened classes of Compose UI's IntRect that the merged classes call: plain stand-ins.
package app.geometry

class IntBounds(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

class LayoutDirectionMode

class ScreenDensity

/** Dp. */
class Dimension(@JvmField val value: Float) {
    companion object {
        @JvmStatic
        fun isSame(a: Float, b: Float): Boolean = a.compareTo(b) == 0
    }
}
