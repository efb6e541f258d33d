// Shortened classes of Compose UI's geometry (Offset packed in a Long), and of Compose's packed sizes, that the merged classes call: plain stand-ins; and shortened classes of Compose UI's geometry (Offset packed in a Long) that the merged classes call: plain stand-ins; and shortened classes of Compose UI geometry that the merged classes call: plain stand-ins.
package geometry

class PackedPoint(@JvmField val packed: Long)

object Offsets {
    /** Packs x into the high and y into the low 32 bits, as Compose's Offset does. */
    @JvmStatic
    fun of(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
class PackedSize(@JvmField val packed: Long)

class Position(@JvmField val packed: Long)
