// Shortened classes of CameraX core (camera selector, provider runtime, use cases) that the merged classes call: plain stand-ins.
package app.camera.core

import app.camera.impl.InternalCamera

/**
 * Plain holders of the camera runtime's parts with no logic; CameraChooser ignores its filters and
 * returns the set's first camera.
 */
class BoundUseCase

class CameraChooser(@JvmField val filters: List<Any?> = emptyList()) {
  /** The first camera of the set. */
  fun select(cameras: LinkedHashSet<InternalCamera>): InternalCamera = cameras.first()
}

class CameraFilterRule(@JvmField val id: Any = DEFAULT_ID) {
  companion object {
    @JvmField val DEFAULT_ID: Any = Any()
  }
}

data class CameraKey(@JvmField val cameraId: String, @JvmField val configId: Any?)

interface CameraProviderHandle

class CameraRuntime {
  @JvmField var availabilityRegistry: AvailabilityRegistry? = null
  @JvmField var cameraRepository = CameraRepository()
  @JvmField var coordinatorHolder: CoordinatorHolder? = null
  @JvmField var adapterDependencies: AdapterDependencies? = null
  @JvmField var lifecycleBindConfig: Lazy<Any?> = lazyOf(null)
}

class AvailabilityRegistry {
  @JvmField val listeners = ArrayList<Any?>()
}

class CameraRepository {
  @JvmField val cameras = LinkedHashSet<InternalCamera>()

  fun cameraSet(): LinkedHashSet<InternalCamera> = cameras
}

class CoordinatorHolder(@JvmField val coordinator: Any?)

class AdapterDependencies(@JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?)

class LayerSettings {
  companion object {
    @JvmField val DEFAULT = LayerSettings()
  }
}

class LifecycleBindConfig

class UseCaseBundle(@JvmField val useCases: List<Any?> = emptyList())
