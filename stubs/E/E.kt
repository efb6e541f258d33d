// Shortened classes of CameraX's camera-camera2 pipe integration that the merged classes call: plain stand-ins.
package E

open class l_2 {
    open fun a(operatingMode: Int, config: U.L0_2?, flag: Boolean, target: z.z_2, extra: Any?, first: Map<*, *>, second: Map<*, *>): Any? = null
}
