// Shortened classes of CameraX's deferred state holders that the merged classes call: plain stand-ins.
package deferred

class DeferredStateHolder(@JvmField val target: Target = Target(), @JvmField val ready: Boolean = false) {
  class Target {
    fun applyConfig(config: Any?) {}
  }
}

class UpdateBatch
