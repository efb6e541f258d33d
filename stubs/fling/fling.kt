// Shortened classes of Compose foundation's fling math that the merged classes call: plain stand-ins.
package fling

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln

object DecayConstants {
    /** Compose's deceleration rate, ln(0.78) / ln(0.9). */
    @JvmField val decelerationRate = (ln(0.78) / ln(0.9)).toFloat()
}

object FrictionDefaults {
    /** ViewConfiguration's scroll friction. */
    @JvmField val scrollFriction = android.view.ViewConfiguration.getScrollFriction()
}

class FlingInfo(@JvmField val initialVelocity: Float, @JvmField val distance: Float, @JvmField val durationMs: Long)

class FlingMath {
    @JvmField var friction = 0f
    @JvmField var densityFactor = 0f

    /** ln(0.35 × |velocity| / (friction × densityFactor)). */
    fun splineDeceleration(velocity: Float): Double = ln(0.35 * abs(velocity) / (friction * densityFactor))

    fun flingInfo(velocity: Float): FlingInfo {
        val l = splineDeceleration(velocity)
        val rate = DecayConstants.decelerationRate.toDouble()
        val distance = friction * densityFactor * exp(rate / (rate - 1.0) * l)
        return FlingInfo(velocity, distance.toFloat(), (1000.0 * exp(l / (rate - 1.0))).toLong())
    }
}

class SplinePosition(@JvmField val distanceCoefficient: Float, @JvmField val velocityCoefficient: Float)

object SplineCurve {
    @JvmStatic
    fun position(time: Float): SplinePosition = SplinePosition(0f, 0f)
}
