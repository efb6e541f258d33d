/*
 * Draws styled text in a TextView into a bitmap using native graphics, then samples pixels to see
 * how RoundedBackgroundSpan and BlockQuoteSpan paint across wrapped lines. draw keeps both the
 * bitmap and the Layout, and at reads a pixel on a line's vertical middle, so draw must run before
 * at. The tests cover a wrapped inline span, an inline span followed by a TrailingNewlineSpan, and
 * a three-line block.
 */
package app.richtext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.view.View.MeasureSpec
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import styles.StyleCache
import styles.TextStyle
import theme.BlockStyle
import theme.StyleConfig

/** What a laid-out TextView draws for the background spans; its text is transparent, so only backgrounds show. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundSpansTest {
  /**
   * Fill and border are distinct colours, so a sampled pixel shows which of the two was painted
   * there.
   */
  private val fill = Color.GREEN
  private val border = Color.RED
  /**
   * Used as an EXACTLY width, so the view and the bitmap are both this wide and lines wrap at it.
   */
  private val width = 200
  /**
   * Set by draw; reading them before draw throws UninitializedPropertyAccessException.
   */
  private lateinit var bitmap: Bitmap
  private lateinit var layout: Layout

  private fun draw(text: CharSequence) {
    val view = TextView(RuntimeEnvironment.getApplication())
    view.setTextColor(Color.TRANSPARENT)
    // Drops the extra space above the first line and below the last, so the bitmap holds just the
    // lines.
    view.includeFontPadding = false
    view.text = text
    // An UNSPECIFIED height lets the view take as many lines as the text needs.
    view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    // The bitmap has exactly the view's measured size, so every pixel in it belongs to the view.
    bitmap = Bitmap.createBitmap(width, view.measuredHeight, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    layout = view.layout
  }

  /**
   * Reads the middle of a line: a line from top 0 to bottom 20 is read at y 10. x is truncated to
   * an Int.
   */
  private fun at(x: Float, line: Int) = bitmap.getPixel(x.toInt(), (layout.getLineTop(line) + layout.getLineBottom(line)) / 2)

  /**
   * Only the last two BlockStyle values matter here: the fill colour, then the border colour.
   */
  private fun inlineCode() = RoundedBackgroundSpan(
    StyleConfig(emptyList(), emptyList(), BlockStyle(0f, "", "", 0, 0f, 0f, 0f, fill, border)),
  )

  @Test
  fun inlineBackgroundStartsAtTheSpanFillsMiddleLinesAndEndsAtTheSpanEnd() {
    // Twelve repeats of "code " at 200 px wrap over several lines, and the check on last requires
    // at least three.
    val text = SpannableString("lead " + "code ".repeat(12) + "tail")
    val start = 5
    // The span covers the twelve words, but not "lead " before them or the final space and "tail"
    // after them.
    val end = text.length - 5
    text.setSpan(inlineCode(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    draw(text)
    assertEquals(0, layout.getLineForOffset(start))
    val last = layout.getLineForOffset(end)
    // Three or more lines are needed so that at least one middle line exists.
    assert(last >= 2)
    // Pixel x positions of the span's start and end on their own lines.
    val startX = layout.getPrimaryHorizontal(start)
    val endX = layout.getPrimaryHorizontal(end)

    // First line: open on the right, stroked on the left where the span starts.
    assertEquals(0, at(startX - 3, 0))
    // At the span's left edge the stroke is drawn, so the pixel there is not the fill; 3 px
    // further in it is.
    assertNotEquals(fill, at(startX, 0))
    assertEquals(fill, at(startX + 3, 0))
    // On the first line the background runs on to the view's right edge, because the span
    // continues on the next line.
    assertEquals(fill, at(width - 1f, 0))
    // Middle lines: the full width, with no side borders.
    for (line in 1 until last) {
      assertEquals(fill, at(0f, line))
      assertEquals(fill, at(width - 1f, line))
    }
    // Last line: from the left edge to the span's end.
    assertEquals(fill, at(0f, last))
    assertEquals(fill, at(endX - 3, last))
    // 3 px past the span's end nothing is drawn, since the text itself is transparent.
    assertEquals(0, at(endX + 3, last))
  }

  @Test
  fun inlineBackgroundLeavesOutTheTrailingNewlinesExtraHeight() {
    // The first line ends with the newline at offset 4, which the TrailingNewlineSpan covers but
    // the code span does not.
    val text = SpannableString("code\nnext")
    text.setSpan(inlineCode(), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Adds 20 px to the first line's height, which the next assertion measures against the plain
    // second line.
    text.setSpan(TrailingNewlineSpan(20f), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    draw(text)
    // An x inside "code", under the inline background.
    val x = layout.getPrimaryHorizontal(2).toInt()
    assertEquals(20, (layout.getLineBottom(0) - layout.getLineTop(0)) - (layout.getLineBottom(1) - layout.getLineTop(1)))
    // 25 px above the first line's bottom lies above the added 20 px, so the code background shows
    // there.
    assertEquals(fill, bitmap.getPixel(x, layout.getLineBottom(0) - 25))
    // 15 px above the bottom falls inside the added 20 px, which stays empty.
    assertEquals(0, bitmap.getPixel(x, layout.getLineBottom(0) - 15))
  }

  @Test
  fun blockBackgroundRoundsOnlyTheOuterCornersAndBordersAcrossLines() {
    // The fifth value, 12, becomes the leading margin that moves the text 12 px in, as checked
    // below.
    val style = BlockStyle(14f, "", "", Color.TRANSPARENT, 12f, 4f, 8f, fill, border)
    val text = SpannableString("one\ntwo\nthree")
    text.setSpan(BlockQuoteSpan(style, RuntimeEnvironment.getApplication(), StyleCache()), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    draw(text)
    // One line per paragraph, since none of the three words wraps at 200 px.
    assertEquals(3, layout.lineCount)
    assertEquals(12f, layout.getPrimaryHorizontal(0))
    val bottom = layout.getLineBottom(2)
    // The outer corners are rounded off; inside, the block is filled and bordered on both sides.
    assertEquals(0, bitmap.getPixel(0, 0))
    assertEquals(0, bitmap.getPixel(width - 1, 0))
    assertEquals(0, bitmap.getPixel(0, bottom - 1))
    // One pixel below the top and two above the bottom, at mid-width, is border, so the block is
    // stroked along its top and bottom.
    assertEquals(border, bitmap.getPixel(width / 2, 1))
    assertEquals(border, bitmap.getPixel(width / 2, bottom - 2))
    for (line in 0..2) {
      // On every line the border shows one pixel in from each side, with fill in the middle.
      assertEquals(border, at(1f, line))
      assertEquals(border, at(width - 2f, line))
      assertEquals(fill, at(width / 2f, line))
    }
    // No border between the lines of one block.
    assertEquals(fill, bitmap.getPixel(width / 2, layout.getLineBottom(0)))
    assertEquals(fill, bitmap.getPixel(width / 2, layout.getLineBottom(1) - 1))
  }
}
