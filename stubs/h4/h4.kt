// Shortened classes of CameraX's camera-pipe adapter that the merged classes call: plain stand-ins.
package h4

/** PipeCameraPresenceSource: [j] is its CameraManager, [c] updates the camera list or the error. */
class e_2 {
    @JvmField
    var j: Any? = null

    fun c(cameras: List<*>?, error: Throwable?) {}
}
