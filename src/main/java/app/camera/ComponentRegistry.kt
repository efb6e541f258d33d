package app.camera

import components.Component
import components.ComponentSet
import components.ComponentSettings
import components.SettingsObserver
import support.ExecutorProvider

/** Holds the component set, which is replaced whenever the shared settings change. */
public abstract class ComponentRegistry {
  public companion object {
    /**
     * Volatile makes a replaced set visible to lookups running on other threads.
     */
    @Volatile
    public lateinit var all: ComponentSet

    init {
      ComponentSettings.shared.updates.observe(
        ExecutorProvider.direct(),
        SettingsObserver(1, IndexedFunction(0)),
      )
    }

    /**
     * Throws UninitializedPropertyAccessException if called before all has been assigned.
     */
    @JvmStatic
    public fun lookup(type: Class<*>): Component? {
      return all.find(type)
    }
  }
}
