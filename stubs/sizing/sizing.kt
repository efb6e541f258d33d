// Shortened classes of Compose UI's Dp size that the merged classes call: plain stand-ins.
package sizing

class SizeSpec(@JvmField val value: Int)
