// Shortened classes of CameraX's pipeline, lifecycle observer sinks and view-model owners that the merged classes call: plain stand-ins; and shortened classes of weak host references that the merged classes call: plain stand-ins.
package host

class CameraPipeline(@JvmField val cameraController: Controller = Controller()) {
  class Controller {
    @JvmField val lock = Any()
    @JvmField val activeRequests = HashMap<Any?, Any?>()
  }
}

interface LifecycleObserverSink<T> {
  fun register(value: T) {}
}

class ViewModelOwnerHolder {
  fun getStore(): Store = Store()

  class Store {
    fun getLifecycle(): Lifecycle = Lifecycle()
  }

  class Lifecycle {
    fun register(observer: Any?) {}
  }
}

class HostRef(@JvmField val target: Any?)
