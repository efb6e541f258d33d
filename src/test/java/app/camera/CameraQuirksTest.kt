/*
 * Checks that CameraX quirk lookups follow the shared QuirkSettings, and that CameraStreamCache
 * works out its quirk set once from a camera's hardware level. A proxy stands in for the camera
 * metadata and answers only the keys it is given.
 */
package app.camera

import android.hardware.camera2.CameraCharacteristics
import androidx.camera.camera2.compat.StreamConfigurationMapCompat
import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.compat.quirk.FlashAvailabilityBufferUnderflowQuirk
import androidx.camera.camera2.compat.workaround.OutputSizesCorrector
import androidx.camera.camera2.pipe.CameraMetadata
import androidx.camera.core.impl.QuirkSettings
import androidx.camera.core.impl.QuirkSettingsHolder
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraQuirksTest {
  /**
   * QuirkSettingsHolder is process-wide, so a forced quirk would leak into later tests without
   * this reset.
   */
  @After
  fun resetSettings() = QuirkSettingsHolder.instance().reset()

  @Test
  fun deviceQuirksFollowTheSharedSettings() {
    assertNull(ComponentRegistry.lookup(FlashAvailabilityBufferUnderflowQuirk::class.java))
    QuirkSettingsHolder.instance().set(QuirkSettings.withQuirksForceEnabled(setOf(FlashAvailabilityBufferUnderflowQuirk::class.java)))
    // Forcing the quirk on through the shared settings makes the registry return it where it
    // returned null before.
    assertNotNull(ComponentRegistry.lookup(FlashAvailabilityBufferUnderflowQuirk::class.java))
  }

  /** A camera's metadata that answers [values] and nothing else. */
  private fun metadata(values: Map<CameraCharacteristics.Key<*>, Any>) =
    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CameraMetadata::class.java)) { _, method, args ->
      when {
        // Keys missing from the map read as null, and getOrDefault falls back to the caller's
        // default.
        method.name == "get" -> values[args!![0]]
        method.name == "getOrDefault" -> values[args!![0]] ?: args!![1]
        // Every camera id query answers "0".
        method.name.startsWith("getCamera") -> "0"
        else -> null
      }
    } as CameraMetadata

  @Test
  fun aCameraQuirkSetIsWorkedOutOnceFromItsMetadata() {
    val legacy = metadata(mapOf(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL to CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY))
    val cache = CameraStreamCache(legacy, StreamConfigurationMapCompat(null, OutputSizesCorrector(legacy, null)))
    assertTrue(cache.cache.contains(AeFpsRangeLegacyQuirk::class.java))
    // Reading cache twice yields the same instance, so the set is computed once and then kept.
    assertSame(cache.cache, cache.cache)
    val full = metadata(mapOf(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL to CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL))
    // FULL-level metadata leaves out the quirk that LEGACY brings in.
    assertFalse(CameraStreamCache(full, StreamConfigurationMapCompat(null, OutputSizesCorrector(full, null))).cache.contains(AeFpsRangeLegacyQuirk::class.java))
  }
}
