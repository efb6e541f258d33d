/*
 * Checks ImageDecoder on PNG files written to a temporary folder and read through the app's
 * ContentResolver. Native Robolectric graphics are used so that pixel values are real. decodeImage
 * returns a pair whose first item is the output bitmap. When the target equals the source size,
 * the second item is that same object. Scaling centre-crops to the target aspect, and a file that
 * is not an image throws Exceptions.ImageDecodeFailed.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Color
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageDecoderTest {
  @get:Rule val folder = TemporaryFolder()

  private val resolver = RuntimeEnvironment.getApplication().contentResolver

  /** A 200x100 PNG: a red band, a green square in the middle, a blue band. */
  private fun stripes(): File {
    val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
    for (x in 0 until 200) for (y in 0 until 100) {
      bitmap.setPixel(x, y, if (x < 50) Color.RED else if (x < 150) Color.GREEN else Color.BLUE)
    }
    return folder.newFile("stripes.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
  }

  @Test
  fun centreCropsToTheTargetAspectAndScales() {
    val (image, _) = runBlocking { ImageDecoder(40, 40, stripes()).decodeImage(resolver) }
    assertEquals(40 to 40, image.width to image.height)
    // A 40x40 target on the 200x100 source keeps only the central 100x100 square, which is all
    // green, so both edge columns are green. Scaling without the crop would put red at x 0 and
    // blue at x 39.
    assertEquals(Color.GREEN, image.getPixel(0, 20))
    assertEquals(Color.GREEN, image.getPixel(39, 20))
  }

  @Test
  fun anImageOfTheTargetSizeIsReturnedAsDecoded() {
    val (image, same) = runBlocking { ImageDecoder(200, 100, stripes()).decodeImage(resolver) }
    assertSame(image, same)
    assertEquals(Color.RED, image.getPixel(0, 0))
  }

  @Test(expected = Exceptions.ImageDecodeFailed::class)
  fun aFileThatIsNoImageFails() {
    val file = folder.newFile("notes.txt").apply { writeText("not an image") }
    runBlocking { ImageDecoder(40, 40, file).decodeImage(resolver) }
  }
}
