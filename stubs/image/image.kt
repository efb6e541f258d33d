// Shortened classes of Fresco's encoded image that the merged classes call: plain stand-ins.
package image

class EncodedFrame {
    fun close() {}

    companion object {
        @JvmStatic fun isValid(frame: EncodedFrame?): Boolean = frame != null

        @JvmStatic fun closeSafely(frame: EncodedFrame?) { frame?.close() }
    }
}
