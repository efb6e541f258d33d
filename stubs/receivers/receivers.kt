// Shortened classes of Compose UI's matrix mapping that the merged classes call: plain stand-ins.
package receivers

interface Receiver {
    fun mapPoint(x: Float, y: Float): Long
}
