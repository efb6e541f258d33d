/*
 * Draws WaveformView into a 400×60 bitmap and reads pixel colours to check which bars count as
 * played, unplayed or placeholder. The played boundary comes from progressFraction in preview and
 * from the right edge while recording. It also feeds raw touch events to check the scrub callbacks
 * and the clamping of fractions. A last test checks PlayPauseButton's icon and spinner.
 */
package app.audio

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WaveformViewTest {
  private val context = RuntimeEnvironment.getApplication()
  /**
   * Measured and laid out at 400×60 so that drawing has a size and xToFraction has a width to
   * divide by.
   */
  private val view = WaveformView(context).apply {
    playedBarColor = Color.RED
    unplayedBarColor = Color.BLUE
    futureBarColor = Color.GREEN
    measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
    layout(0, 0, 400, 60)
  }

  private fun drawn() = Bitmap.createBitmap(400, 60, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
  // The colour at the middle of the bar nearest to x.
  private fun Bitmap.barAt(x: Float): Int {
    val step = view.barWidthPx + view.barGapPx
    // Rounds x down to its bar index and samples that bar's centre at y = 30, the middle of the 60
    // px height.
    return getPixel(((x / step).toInt() * step + view.barWidthPx / 2).toInt(), 30)
  }

  @Test
  fun previewBarsShowPlayedAndUnplayedAndTouchesScrub() {
    // 80 full-height bars at progress 0.5. The bar at x = 100 lies in the played half and the one
    // at 300 in the unplayed half.
    view.setPreviewAmplitudes(FloatArray(80) { 1f })
    view.progressFraction = 0.5f
    val bitmap = drawn()
    assertEquals(Color.RED, bitmap.barAt(100f))
    assertEquals(Color.BLUE, bitmap.barAt(300f))

    val scrubs = ArrayList<String>()
    view.onScrubBegan = { scrubs += "began $it" }
    view.onScrubMoved = { scrubs += "moved $it" }
    view.onScrubEnded = { f, cancelled -> scrubs += "ended $f $cancelled" }
    fun touch(action: Int, x: Float) = view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
    // A move before any down reports nothing.
    touch(MotionEvent.ACTION_MOVE, 100f)
    touch(MotionEvent.ACTION_DOWN, 100f)
    // 100/400 gives "began 0.25". x = 500 past the width clamps to 1.0, and the up at -20 clamps
    // to 0.0 with cancelled false.
    touch(MotionEvent.ACTION_MOVE, 500f)
    touch(MotionEvent.ACTION_UP, -20f)
    touch(MotionEvent.ACTION_DOWN, 200f)
    // A cancel reports the last known fraction, 200/400 = 0.5, not 300/400, with cancelled true.
    touch(MotionEvent.ACTION_CANCEL, 300f)
    assertEquals(listOf("began 0.25", "moved 1.0", "ended 0.0 false", "began 0.5", "ended 0.5 true"), scrubs)
  }

  @Test
  fun recordingBarsGrowFromTheRightAndPlaceholdersFillTheRest() {
    view.futureBarStyle = FutureBarStyle.SLIDE_IN
    view.recording = true
    view.setRecordingAmplitudes(FloatArray(10) { 1f })
    view.recording = false
    val bitmap = drawn()
    // Recording bars grow from the right, so the newest bar sits just inside the right edge.
    assertEquals(Color.RED, bitmap.getPixel(400 - (view.barWidthPx / 2).toInt() - 1, 30))
    assertEquals(Color.GREEN, bitmap.barAt(10f))
    // While recording, touches are left to the parent.
    view.recording = true
    assertEquals(false, view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0)))
  }

  @Test
  fun progressAndTouchFractionsAreClamped() {
    view.progressFraction = 1.7f
    assertEquals(1f, view.progressFraction)
    view.progressFraction = -0.2f
    assertEquals(0f, view.progressFraction)
    assertEquals(0f, view.xToFraction(-5f))
    assertEquals(1f, view.xToFraction(900f))
    // A view that was never laid out has zero width, so any x maps to 0.
    assertEquals(0f, WaveformView(context).xToFraction(100f))
  }

  @Test
  fun playPauseButtonSwapsIconsAndShowsASpinnerWhileLoading() {
    val button = PlayPauseButton(context)
    val icon = button.getChildAt(0) as ImageView
    val spinner = button.getChildAt(1)
    // The play triangle covers the icon's centre; the pause bars leave it clear.
    fun centre() = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).also {
      icon.drawable.setBounds(0, 0, 24, 24)
      icon.drawable.draw(Canvas(it))
    }.getPixel(12, 12)
    assertEquals(Color.WHITE, centre())
    button.playing = true
    assertEquals(Color.TRANSPARENT, centre())
    button.loading = true
    // While loading, the icon is INVISIBLE and keeps its space, while the spinner shows.
    // Afterwards the spinner is GONE.
    assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(icon.visibility, spinner.visibility))
    button.loading = false
    assertEquals(listOf(View.VISIBLE, View.GONE), listOf(icon.visibility, spinner.visibility))
  }
}
