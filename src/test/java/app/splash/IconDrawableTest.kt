package app.splash

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import icons.IconType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IconDrawableTest {
  private fun draw(drawable: Drawable, size: Int): Bitmap {
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    drawable.setBounds(0, 0, size, size)
    drawable.draw(Canvas(bitmap))
    return bitmap
  }

  @Test
  fun kindZeroClipsTheDrawableToACircle() {
    val bitmap = draw(IconDrawable(ColorDrawable(Color.RED), 10f), 10)
    assertEquals(Color.RED, bitmap.getPixel(5, 5))
    assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0))
    assertEquals(Color.TRANSPARENT, bitmap.getPixel(9, 9))
    // New bounds move the circle to their centre, whatever the bounds before.
    val resized = IconDrawable(ColorDrawable(Color.RED), 10f).also { draw(it, 20) }
    assertEquals(Color.RED, draw(resized, 10).getPixel(5, 5))
  }

  @Test
  fun kindOneStrokesTheIconOfItsType() {
    // On 48 px the grid unit is 2 px: the copy icon's front square has its right edge at x 44,
    // the document's page its left edge at x 8.
    val copy = draw(IconDrawable(IconType.COPY), 48)
    val document = draw(IconDrawable(IconType.DOCUMENT), 48)
    assertNotEquals(0, Color.alpha(copy.getPixel(44, 10)))
    assertEquals(0, Color.alpha(copy.getPixel(8, 24)))
    assertNotEquals(0, Color.alpha(document.getPixel(8, 24)))
    assertEquals(0, Color.alpha(document.getPixel(44, 10)))
    // Inside the shapes nothing is filled.
    assertEquals(0, Color.alpha(copy.getPixel(24, 24)))
    assertEquals(0, Color.alpha(document.getPixel(24, 28)))
  }
}
