package app.camera

import androidx.camera.camera2.compat.quirk.DeviceQuirksLoader
import androidx.camera.core.impl.Quirk as Component
import androidx.camera.core.impl.QuirkSettingsHolder as ComponentSettings
import androidx.camera.core.impl.Quirks as ComponentSet
import androidx.camera.core.impl.utils.executor.CameraXExecutors as ExecutorProvider
import androidx.core.util.Consumer

/** Holds the component set, which is replaced whenever the shared settings change. */
public abstract class ComponentRegistry {
  public companion object {
    /**
     * Volatile makes a replaced set visible to lookups running on other threads.
     */
    @Volatile
    public lateinit var all: ComponentSet

    init {
      ComponentSettings.instance().observe(
        ExecutorProvider.directExecutor(),
        Consumer { settings -> all = ComponentSet(DeviceQuirksLoader.loadQuirks(settings)) },
      )
    }

    /**
     * Throws UninitializedPropertyAccessException if called before all has been assigned.
     */
    @JvmStatic
    public fun lookup(type: Class<*>): Component? {
      @Suppress("UNCHECKED_CAST")
      return all.get(type as Class<Component>)
    }
  }
}
