// Shortened classes of CameraX's camera-lifecycle (lifecycle cameras and their store) that the merged classes call: plain stand-ins.
package app.camera.lifecycle

import androidx.lifecycle.LifecycleOwner
import app.camera.adapter.UseCaseAdapter
import app.camera.core.CameraKey

/**
 * Store methods do nothing except create, which ignores its config and returns a new camera for
 * the owner and adapter.
 */
class BoundLifecycleCamera(@JvmField val owner: LifecycleOwner?, @JvmField val adapter: UseCaseAdapter) {
  @JvmField val lock = Any()

  fun lifecycleOwner(): LifecycleOwner? = owner
}

class LifecycleCameraStore {
  @JvmField val lock = Any()
  @JvmField val cameras = HashMap<Any?, Any?>()

  fun remove(camera: BoundLifecycleCamera) {}

  fun create(owner: LifecycleOwner, adapter: UseCaseAdapter, config: Any?): BoundLifecycleCamera = BoundLifecycleCamera(owner, adapter)

  fun bindUseCases(camera: BoundLifecycleCamera?, bundle: Any?, coordinator: Any?) {}

  fun unbindAll(keys: HashSet<*>) {}
}

data class LifecycleKey(@JvmField val ownerHash: Int, @JvmField val cameraKey: CameraKey)
