// Shortened classes of Compose UI's IntRect that the merged classes call: plain stand-ins.
package app.geometry

class IntBounds(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)
