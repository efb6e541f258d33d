// Shortened classes of CameraX's use-case adapter that the merged classes call: plain stand-ins.
package app.camera.adapter

import app.camera.impl.InternalCamera

class UseCaseAdapter(
  camera: InternalCamera,
  secondaryCamera: InternalCamera?,
  cameraInfo: Any?,
  secondaryCameraInfo: Any?,
  layerSettings: Any?,
  secondaryLayerSettings: Any?,
  coordinator: Any?,
  configFactory: Any?,
  configDefaults: Any?,
) {
  @JvmField val primary = Slot(camera)
  @JvmField val secondary: Slot? = secondaryCamera?.let { Slot(it) }
  @JvmField val useCases = ArrayList<Any?>()

  fun boundUseCases(): ArrayList<Any?> = useCases

  class Slot(@JvmField val camera: InternalCamera)
}
