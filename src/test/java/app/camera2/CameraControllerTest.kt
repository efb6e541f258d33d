/*
 * Checks CameraController's lazily built pools and its camera filtering. The bitmap pool type is
 * read from PoolSettings the first time the pool is asked for and the pool is then cached, so
 * changing the setting later has no effect. filterCameras returns the config of the provider
 * registered under an extended filter's key, and the default config when no filter names one.
 */
package app.camera2

import android.content.ContextWrapper
import app.camera.core.CameraChooser
import app.camera.core.CameraFilterRule
import app.camera.impl.CameraConfigSpec
import app.camera.impl.ConfigProvider
import app.camera.impl.DefaultConfigs
import app.camera.impl.ExtendedConfigs
import app.image.pool.DummyBitmapStore
import app.image.pool.PoolSettings
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class CameraControllerTest {
  @Test
  fun poolsAreBuiltOnceByTheirType() {
    val settings = PoolSettings().apply { bitmapPoolType = "dummy" }
    val controller = CameraController(settings)
    val pool = controller.getBitmapPool()
    assertTrue(pool is DummyBitmapStore)
    settings.bitmapPoolType = "experimental"
    assertSame(pool, controller.getBitmapPool())
    // Index 3 is not an accepted memory chunk type, so the call throws instead of building a pool.
    assertThrows("Invalid MemoryChunkType", IllegalArgumentException::class.java) { controller.getMemoryPool(3) }
  }

  @Test
  fun anExtendedCameraFilterGivesItsProvidersConfig() {
    val controller = CameraController(PoolSettings()).apply { context = ContextWrapper(null) }
    val extended = CameraConfigSpec("night")
    ExtendedConfigs.PROVIDERS["night"] = ConfigProvider(extended)
    assertSame(extended, CameraController.filterCameras(controller, CameraChooser(listOf(CameraFilterRule(), CameraFilterRule("night")))))
    assertSame(DefaultConfigs.DEFAULT, CameraController.filterCameras(controller, CameraChooser(listOf(CameraFilterRule()))))
  }
}
