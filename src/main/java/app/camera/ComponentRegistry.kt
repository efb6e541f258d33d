/*
 * Keeps a process-wide Quirks set in the companion and rebuilds it from DeviceQuirksLoader each
 * time QuirkSettingsHolder reports new settings; lookup queries whichever set is current at the
 * time of the call.
 */
package app.camera

import androidx.camera.camera2.compat.quirk.DeviceQuirksLoader
import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.QuirkSettingsHolder
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.core.util.Consumer

/** Holds the component set, which is replaced whenever the shared settings change. */
public abstract class ComponentRegistry {
  public companion object {
    /**
     * Volatile so that a set replaced on the notifying thread is seen by callers of lookup on
     * other threads.
     */
    @Volatile
    public lateinit var all: Quirks

    init {
      QuirkSettingsHolder.instance().observe(
        CameraXExecutors.directExecutor(),
        Consumer { settings -> all = Quirks(DeviceQuirksLoader.loadQuirks(settings)) },
      )
    }

    @JvmStatic
    public fun lookup(type: Class<*>): Quirk? {
      @Suppress("UNCHECKED_CAST")
      return all.get(type as Class<Quirk>)
    }
  }
}
