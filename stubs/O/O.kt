// Shortened classes of CameraX's camera-core that the merged classes call: plain stand-ins, and the real ImageCaptureException.
package O

/** CameraIdentifier: [a] is the system camera id. */
class q_2(@JvmField val a: String) {
    override fun toString(): String = a
}

typealias b0_2 = androidx.camera.core.ImageCaptureException
