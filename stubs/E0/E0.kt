// Shortened classes of Compose Material3's sheet anchors that the merged classes call: plain stand-ins; Compose animation-core that the merged classes call: plain stand-ins.
package E0

class z_2

/** Animatable. */
class c_2(initial: Float, converter: Any?, label: Any?, flags: Int)

object d_2 {
    @JvmField val j: Any? = null
}
