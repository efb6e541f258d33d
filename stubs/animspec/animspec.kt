// Shortened classes of Compose animation's specs that the merged classes call: plain stand-ins.
package animspec

interface FloatSpec

class SpringFloatSpec(@JvmField val dampingRatio: Float, @JvmField val stiffness: Float, @JvmField val visibilityThreshold: Float) : FloatSpec

interface SpecProvider {
    fun get(index: Int): FloatSpec
}

interface DecaySpec {
    fun getAbsVelocityThreshold(): Float
    fun computeDuration(velocity: Float): Long
    fun computeOffset(initialValue: Float, velocity: Float): Float
    fun computeVelocity(playTimeNanos: Long, initialVelocity: Float): Float
    fun computeVelocityWithOffset(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float
}
