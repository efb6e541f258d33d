// Shortened classes of a pool size spec that the merged classes call: plain stand-ins.
package pools

class PoolSpec(@JvmField val size: Int)
