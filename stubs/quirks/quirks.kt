// Shortened classes of CameraX core's quirk holders that the merged classes call: plain stand-ins; and shortened names of CameraX video's device quirks that the merged classes call: a stand-in that hands on to the real list.
package quirks

import androidx.camera.core.impl.Quirks
import androidx.camera.video.internal.compat.quirk.DeviceQuirks

class QuirkHolder {
    @JvmField var quirk: Any? = null
}

object QuirkRegistry {
  @JvmField val quirks: Quirks = DeviceQuirks.getAll()
}
