// Shortened classes of Compose animation that the merged classes call: plain stand-ins; Shortened classes of a library's void actions that the merged classes call: plain stand-ins.
package motion

/** Animatable: [setBounds] sets its bounds; [animate] animates it to a target. */
class AnimatedValue {
    fun setBounds(lower: Float, upper: Float) {}

    companion object {
        @JvmStatic
        suspend fun animate(value: AnimatedValue, target: Float, spec: Any?, callback: Any?, mask: Int): Any? = null
    }
}

object Easings {
    @JvmField
    val BASE_CURVE: Any? = null
}

/** Animation specs: [animatedValue] Animatable, [tween], [repeating] infiniteRepeatable. */
object Motion {
    @JvmStatic
    fun animatedValue(start: Float): AnimatedValue = AnimatedValue()

    @JvmStatic
    fun tween(duration: Int, delay: Int, easing: Any?, mask: Int): Any? = null

    @JvmStatic
    fun repeating(spec: Any?, mask: Int): Any? = null
}

fun interface VoidAction {
  fun invoke()
}
