// Shortened classes of CameraX's camera-pipe that the merged classes call: plain stand-ins.
package L

/** CameraGraph.Session: [q] before a submit that waits, [s] submits requests. */
open class c_2 : AutoCloseable {
    fun q() {}

    fun s(requests: List<*>) {}

    override fun close() {}
}
