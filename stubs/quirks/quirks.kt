// Shortened classes of CameraX core's quirk holders that the merged classes call: plain stand-ins.
package quirks

class QuirkHolder {
    @JvmField var quirk: Any? = null
}
