// Shortened classes of CameraX's staged state holders that the merged classes call: plain stand-ins.
package staging

class StagedStateHolder(@JvmField val stage: Stage = Stage(), @JvmField val active: Boolean = false) {
  class Stage {
    fun updateConfig(config: Any?) {}
  }
}
