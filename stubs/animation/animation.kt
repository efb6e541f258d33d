// Shortened classes of Compose animation's animated values that the merged classes call: plain stand-ins.; and Fresco's animation inactivity check that the merged classes call: plain stand-ins.
package animation

enum class ValueKind { NUMBER }

class AnimatedValue(initial: Float, kind: ValueKind, converter: Any?, flags: Int)

class InactivityClock {
    fun now(): Long = 0L
}

open class InactivityListener {
    @JvmField var deferred = false
    @JvmField var delegate: InactivityListener? = null

    open fun onInactive() {}
}

class InactivityMonitor(@JvmField val clock: InactivityClock, @JvmField val listener: InactivityListener) {
    @JvmField var checkScheduled = false
    @JvmField var lastActiveTime = 0L

    fun scheduleCheck() {}
}
