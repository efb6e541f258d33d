// Shortened classes of CameraX's camera-camera2 pipe integration that the merged classes call: plain stand-ins.
package z

import v1.M0_2
import v1.Z_2

class G_2 {
    @JvmField val c: M0_2 = Z_2()
    @JvmField val d: M0_2 = Z_2()
    @JvmField val e: M0_2 = Z_2()
    @JvmField val f: M0_2 = Z_2()
}

class z_2
