/*
 * Checks that ScaledImageDrawable reports its box as its intrinsic size, and sets the wrapped
 * image's bounds to fit inside the box or to match its width, centred. With a CacheKey, draw
 * paints the image with rounded corners and stores that rendering in ImageCache through
 * BackgroundExecutor. A second draw on the same drawable does not store it again.
 */
package app.richtext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import images.ImageCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScaledImageDrawableTest {
  /** A blue 100x50 image. */
  private fun image() = BitmapDrawable(
    RuntimeEnvironment.getApplication().resources,
    Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) },
  )

  @Test
  fun scalesTheImageToFitOrToMatchTheWidthCentredInTheBox() {
    val fit = image()
    val drawable = ScaledImageDrawable(fit, 200, 80, 0, false, null)
    assertEquals(200, drawable.intrinsicWidth)
    assertEquals(80, drawable.intrinsicHeight)
    // Fit: scaling 100x50 into 200x80 is limited by height, so 80/50 = 1.6 gives 160x80, with
    // (200-160)/2 = 20 px left on each side.
    assertEquals(Rect(20, 0, 180, 80), fit.bounds)
    val wide = image()
    ScaledImageDrawable(wide, 200, 80, 0, true, null)
    // Match width: 200/100 = 2 gives 200x100, placed at (80-100)/2 = -10, so 10 px overflow above
    // and below.
    assertEquals(Rect(0, -10, 200, 90), wide.bounds)
  }

  @Test
  fun drawsTheImageRoundedAndCachesTheRenderingOnce() {
    // The width, height and corner radius of the key also form the ImageCache key below.
    val key = CacheKey("https://example.org/a.png", 200, 80, 16)
    val cacheKey = ImageCache.buildKey(key.url, key.width, key.height, key.borderRadius)
    val drawable = ScaledImageDrawable(image(), 200, 80, 16, false, key)
    val onScreen = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888)
    drawable.draw(Canvas(onScreen))
    // Blocks until an empty task, submitted after draw, has run, so the caching work queued by
    // draw is done before the cache is read.
    BackgroundExecutor.executor.submit {}.get()

    val cached = ImageCache.cache.get(cacheKey)
    for (bitmap in listOf(onScreen, cached)) {
      assertEquals(200, bitmap.width)
      assertEquals(80, bitmap.height)
      assertEquals(Color.BLUE, bitmap.getPixel(100, 40))
      // x 21 is just inside the image's left edge at 20, at mid-height and away from the corners.
      assertEquals(Color.BLUE, bitmap.getPixel(21, 40))
      // Outside the image, and its rounded corner.
      assertEquals(0, bitmap.getPixel(10, 40))
      assertEquals(0, bitmap.getPixel(20, 0))
    }

    // With the entry removed, a second draw leaves the cache empty, so this drawable caches its
    // rendering once only.
    ImageCache.cache.remove(cacheKey)
    drawable.draw(Canvas(onScreen))
    BackgroundExecutor.executor.submit {}.get()
    assertNull(ImageCache.cache.get(cacheKey))
  }
}
