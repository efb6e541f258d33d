package app.camera2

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
    assertThrows("Invalid MemoryChunkType", IllegalArgumentException::class.java) { controller.getMemoryPool(3) }
  }
}
