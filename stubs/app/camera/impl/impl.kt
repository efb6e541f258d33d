// Shortened classes of CameraX's camera internals and extended configs that the merged classes call: plain stand-ins.
package app.camera.impl

import app.camera.core.AvailabilityRegistry
import java.util.concurrent.Executor

class AvailabilityListener(@JvmField val controller: Any?, @JvmField val executor: Executor)

class AvailabilityNotifier(@JvmField val registry: AvailabilityRegistry, @JvmField val controller: Any?) : Runnable {
  override fun run() {}
}

class CachedCameraInfo(@JvmField val cameraInfoInternal: Any?, @JvmField val configSpec: CameraConfigSpec)

class CameraConfigSpec(@JvmField val configId: Any? = null)

class ConfigDefaults

/** An extended config's provider: the config that it gives for a context. */
class ConfigProvider(@JvmField val config: CameraConfigSpec?) {
  fun getConfig(context: android.content.Context): CameraConfigSpec? = config
}

class DefaultConfigs {
  companion object {
    @JvmField val DEFAULT = CameraConfigSpec()
  }
}

class ExtendedConfigs {
  companion object {
    @JvmField val LOCK = Any()
    @JvmField val PROVIDERS = HashMap<Any?, Any?>()
  }
}

interface InternalCamera {
  val cameraInfoInternal: InternalCameraInfo
    get() = InternalCameraInfo()

  fun setPrimary(primary: Boolean) {}

  fun isRemoved(): Boolean = false
}

class InternalCameraInfo(@JvmField val cameraId: String = "")
