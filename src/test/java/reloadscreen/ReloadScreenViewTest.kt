/*
 * Checks how ReloadScreenView.applyConfiguration builds a screen whose first child is an
 * ImageView. With a configuration it hides the image, sets the background colour and, when the
 * spinner is enabled, adds a centred ProgressBar of 72 dp. With none, it only hides the image.
 * Native graphics lets the test draw the view and read real pixels.
 */
package reloadscreen

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import expo.modules.updates.reloadscreen.ImageResizeMode
import expo.modules.updates.reloadscreen.SpinnerSize
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReloadScreenViewTest {
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

  /**
   * The image view is added first, so a spinner added by the configuration becomes child 1.
   */
  private fun screen() = ReloadScreenView(activity).apply { imageView = ImageView(activity).also { addView(it) } }

  @After
  fun animationsOn() = ValueAnimator.setDurationScale(1f)

  @Test
  fun configurationGivesTheBackgroundAndACentredSpinner() {
    // With animations off the spinner is drawn still, so a picture shows it.
    ValueAnimator.setDurationScale(0f)
    val view = screen()
    val background = Color.rgb(16, 32, 48)
    view.configuration =
        ReloadScreenConfiguration(background, null, ImageResizeMode.CONTAIN, false, false, SpinnerConfiguration(true, Color.RED, SpinnerSize.LARGE))
    ReloadScreenView.applyConfiguration(view)

    assertEquals(View.GONE, view.imageView!!.visibility)
    assertEquals(background, (view.background as ColorDrawable).color)
    val spinner = view.getChildAt(1) as ProgressBar
    val params = spinner.layoutParams as FrameLayout.LayoutParams
    // The LARGE spinner's side: 72 dp converted to pixels and truncated, expected as both width
    // and height.
    val side = (72 * activity.resources.displayMetrics.density).toInt()
    assertEquals(listOf(side, side, Gravity.CENTER), listOf(params.width, params.height, params.gravity))

    view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 200, 200)
    val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    // Pixel (2, 2) lies in a corner away from the spinner, so it must show the plain background.
    assertEquals(background, bitmap.getPixel(2, 2))
    // Reads the side×side square centred at (100, 100) in the 200×200 view, where the spinner
    // sits, and looks for a red pixel.
    val spinnerPixels = IntArray(side * side).also { bitmap.getPixels(it, 0, side, 100 - side / 2, 100 - side / 2, side, side) }
    assertTrue("the spinner is drawn in its colour", spinnerPixels.any { Color.red(it) > 200 && Color.green(it) < 60 })
  }

  @Test
  fun withoutConfigurationOnlyTheImageIsHidden() {
    val view = screen()
    ReloadScreenView.applyConfiguration(view)
    assertEquals(View.GONE, view.imageView!!.visibility)
    assertEquals(1, view.childCount)
    assertNull(view.background)

    // A disabled spinner gives the background alone.
    view.configuration =
        ReloadScreenConfiguration(Color.BLUE, null, ImageResizeMode.CONTAIN, false, false, SpinnerConfiguration(false, Color.RED, SpinnerSize.LARGE))
    ReloadScreenView.applyConfiguration(view)
    assertEquals(1, view.childCount)
    assertEquals(Color.BLUE, (view.background as ColorDrawable).color)
  }
}
