// Shortened classes of a wake-lock holder that the merged classes call: plain stand-ins.
package power

class WakeLockHolder(@JvmField val wakeLock: Any?)
