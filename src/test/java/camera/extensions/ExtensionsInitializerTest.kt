/*
 * Checks that ExtensionsInitializer constructs when the context has a camera service and throws
 * NullPointerException when that service is null.
 */
package camera.extensions

import android.content.Context
import android.content.ContextWrapper
import androidx.camera.core.CameraProvider
import java.lang.reflect.Proxy
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExtensionsInitializerTest {
  /**
   * A dynamic proxy of CameraProvider whose every method returns null, which is enough for
   * construction.
   */
  private val provider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CameraProvider::class.java)) { _, _, _ -> null } as CameraProvider

  @Test
  fun startsWhereTheCameraServiceIsThere() {
    ExtensionsInitializer(ExtensionsAvailability.NONE, provider, RuntimeEnvironment.getApplication())
  }

  @Test(expected = NullPointerException::class)
  fun failsWithoutTheCameraService() {
    val noCamera = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
      // Only the camera service lookup returns null; every other service still comes from the
      // application.
      override fun getSystemService(name: String): Any? = if (name == Context.CAMERA_SERVICE) null else super.getSystemService(name)
    }
    ExtensionsInitializer(ExtensionsAvailability.NONE, provider, noCamera)
  }
}
