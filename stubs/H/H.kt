// Shortened classes of CameraX's camera-pipe that the merged classes call: plain stand-ins.
package H

/** CameraId: [b] is its toString. */
object o {
    @JvmStatic
    fun b(value: String): String = "CameraId($value)"
}
