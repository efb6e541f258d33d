// Shortened classes of CameraX camera-pipe's camera-id flow that the merged classes call: plain stand-ins.
package cameraid

import java.util.concurrent.atomic.AtomicBoolean

class CameraIdFlowCollector {
  @JvmField val collecting = AtomicBoolean(false)
  @JvmField var job: Any? = null
}
