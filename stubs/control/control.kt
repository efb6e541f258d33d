// Shortened classes of CameraX camera-pipe's session callbacks and held session values that the merged classes call: plain stand-ins.
package control

import java.util.concurrent.atomic.AtomicReference

interface CameraSessionCallback {
  fun onSessionEvent(event: CameraSessionEvent)
}

class CameraSessionEvent

class FlowValueHolder(@JvmField val config: Config = Config()) {
  @JvmField val lock = Any()
  @JvmField var closed = false

  class Config {
    @JvmField val sessionRef = AtomicReference<Any?>()
  }
}
