package app.camera

import androidx.camera.camera2.compat.quirk.CameraQuirks
import androidx.camera.camera2.pipe.CameraMetadata as CharacteristicsWrapper
import androidx.camera.core.impl.Quirks as ComponentSet
import androidx.camera.camera2.compat.StreamConfigurationMapCompat as StreamConfigs

public class CameraStreamCache(
  @JvmField public val camera: CharacteristicsWrapper?,
  @JvmField public val streamConfigurationMapCompat: StreamConfigs,
) {
  /**
   * The Kotlin lazy delegate runs its initializer at most once, and its synchronized default means
   * concurrent first reads share one value.
   */
  @JvmField public val lazyCache: Lazy<Any?> = lazy { CameraQuirks(camera, streamConfigurationMapCompat).quirks }

  /** The cache only calculates it once at first attempt to read from it. */
  public val cache: ComponentSet
    get() = lazyCache.value as ComponentSet
}
