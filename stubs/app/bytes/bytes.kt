// Shortened classes of protobuf-javalite's ByteString and RopeByteString that the merged classes call: plain stand-ins.
package app.bytes

open class ByteString(private val length: Int = 0) {
    open fun isBalanced(): Boolean = true

    open fun size(): Int = length
}

/** A rope of [left] then [right]. */
class ByteRope(@JvmField val left: ByteString, @JvmField val right: ByteString) : ByteString() {
    @JvmField val totalLength: Int = left.size() + right.size()

    override fun size(): Int = totalLength

    companion object {
        /** Fibonacci lengths: the least length of a balanced rope of each depth. */
        @JvmField
        val minLengthByDepth: IntArray = generateSequence(1 to 1) { (a, b) -> b to a + b }
            .map { it.first }.takeWhile { it > 0 }.toList().toIntArray() + Int.MAX_VALUE
    }
}
