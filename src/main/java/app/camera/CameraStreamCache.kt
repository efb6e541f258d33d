package app.camera

import characteristics.CharacteristicsWrapper
import components.ComponentSet
import streams.StreamConfigs

public class CameraStreamCache(
  @JvmField public val camera: CharacteristicsWrapper?,
  @JvmField public val streamConfigurationMapCompat: StreamConfigs,
) {
  /**
   * The Kotlin lazy delegate runs its initializer at most once, and its synchronized default means
   * concurrent first reads share one value.
   */
  @JvmField public val lazyCache: Lazy<Any?> = lazy(IndexedCallable(1, this))

  /** The cache only calculates it once at first attempt to read from it. */
  public val cache: ComponentSet
    get() = lazyCache.value as ComponentSet
}
