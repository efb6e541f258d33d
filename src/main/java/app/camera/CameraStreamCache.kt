package app.camera

import androidx.camera.camera2.compat.quirk.CameraQuirks
import androidx.camera.camera2.pipe.CameraMetadata
import androidx.camera.core.impl.Quirks
import androidx.camera.camera2.compat.StreamConfigurationMapCompat

public class CameraStreamCache(
  @JvmField public val camera: CameraMetadata?,
  @JvmField public val streamConfigurationMapCompat: StreamConfigurationMapCompat,
) {
  /**
   * The Kotlin lazy delegate runs its initializer at most once, and its synchronized default means
   * concurrent first reads share one value.
   */
  @JvmField public val lazyCache: Lazy<Quirks> = lazy { CameraQuirks(camera, streamConfigurationMapCompat).quirks }

  /** The cache only calculates it once at first attempt to read from it. */
  public val cache: Quirks
    get() = lazyCache.value
}
