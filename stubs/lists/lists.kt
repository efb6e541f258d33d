// Shortened classes of a fixed-size list that the merged classes call: plain stand-ins.
package lists

class FixedList(@JvmField val size: Int, @JvmField val elements: Array<Any?>)
