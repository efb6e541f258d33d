// Shortened classes of CameraX's camera-camera2 pipe integration that the merged classes call: plain stand-ins.
package cd

/** Whether a capture's requests need waiting on: a plain stand-in. */
object c_2 {
    @JvmStatic
    fun b(requests: List<*>): Boolean = false
}
