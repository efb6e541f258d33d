// Shortened classes of Compose UI that the merged classes call: plain stand-ins.
package L1

/** SessionMutex.Session: its job ([a]) and value ([b]). */
class u_2(@JvmField val a: kotlinx.coroutines.Job, @JvmField val b: Any?)
