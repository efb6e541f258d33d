// Shortened classes of CameraX's camera-camera2 pipe integration that the merged classes call: plain stand-ins.
package U

interface K0_2 {
    fun c(): Boolean
}

class L0_2(@JvmField val h: Int)

class W_2
