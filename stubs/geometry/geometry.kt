// Shortened classes of Compose UI's geometry (Offset packed in a Long) that the merged classes call: plain stand-ins.
package geometry

class PackedPoint(@JvmField val packed: Long)
