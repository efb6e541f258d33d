// Shortened classes of CameraX's camera coordinator (camera-pipe integration) that the merged classes call: plain stand-ins.
package app.camera.coordination

import app.camera.impl.InternalCamera

class CameraModeCoordinator {
  @JvmField val lock = Any()
  @JvmField var mode = 0
  @JvmField var registry: CameraRegistry? = null
  @JvmField var concurrentMode = false
}

class CameraRegistry(@JvmField val list: List<Any?> = emptyList()) {
  fun cameras(): List<Any?> = list
}

class PipeCamera : InternalCamera {
  @JvmField val sessionGate = SessionGate()
}

class SessionGate {
  @JvmField val lock = Any()
  @JvmField var concurrentEnabled = false
}
