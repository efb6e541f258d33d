/*
 * Applies each text span to a bare TextPaint and checks the size, colour and typeface it leaves,
 * through updateDrawState or updateMeasureState. Typefaces are compared by measuring a mixed
 * narrow and wide string at 10 px against a paint set to the expected face. Spans take their
 * values from a StyleCache, a StyleConfig or a BlockStyle. Where the cache sets nothing, as with
 * the code span's size, they use the defaults TextStyle.
 */
package app.richtext

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import styles.StyleCache
import styles.TextStyle
import theme.BlockStyle
import theme.StyleConfig

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextSpansTest {
  /**
   * Size 30 is what the code span uses when its StyleCache gives no size.
   */
  private val defaults = TextStyle(30f, "", "normal", Color.BLACK)

  /**
   * Each paint starts at size 10, the same scale the width comparisons use.
   */
  private fun paint(typeface: Typeface? = null, color: Int = Color.BLACK) =
    TextPaint().apply { this.typeface = typeface; this.color = color; textSize = 10f }

  /**
   * Mixes narrow and wide glyphs, so monospace and proportional faces of one size measure
   * differently.
   */
  private fun width(typeface: Typeface) = paint(typeface).measureText("iiiiWWWW")

  @Test
  fun alphaScalesOnlyTheAlphaOfTextAndUnderline() {
    val span = AlphaSpan()
    val tp = paint(color = 0xFF112233.toInt()).apply { underlineColor = 0x800000FF.toInt() }
    span.alpha = 0.5f
    // Alpha 0.5 halves each alpha, truncating: 0xFF becomes 0x7F and 0x80 becomes 0x40, while the
    // RGB parts stay.
    span.updateDrawState(tp)
    assertEquals(0x7F112233, tp.color)
    assertEquals(0x400000FF, tp.underlineColor)
    span.alpha = 0f
    // Alpha 0 clears the text colour's alpha but keeps its RGB.
    span.updateDrawState(tp)
    assertEquals(0x00112233, tp.color)
    span.alpha = 1f
    tp.color = Color.RED
    // At alpha 1 the paint's colour is left exactly as set.
    span.updateDrawState(tp)
    assertEquals(Color.RED, tp.color)
  }

  @Test
  fun codeSpanSetsMonospaceOrTheCodeFamilySizeAndColour() {
    val tp = paint(Typeface.DEFAULT_BOLD)
    // This cache sets only the colour, so the size comes from the defaults (30). With no code
    // family the face is monospace, and the paint's bold is kept.
    CachedTypefaceSpan(StyleCache(color = Color.RED), defaults).updateDrawState(tp)
    assertEquals(30f, tp.textSize)
    assertEquals(Color.RED, tp.color)
    // The span takes its face from StyleCache.typefaceCache, keyed by family and style joined with
    // "|".
    assertSame(StyleCache.typefaceCache["monospace|${Typeface.BOLD}"], tp.typeface)
    assertEquals(Typeface.BOLD, tp.typeface.style)
    // Reset to 10 so the width matches the 10 px reference paint.
    tp.textSize = 10f
    assertEquals(width(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)), tp.measureText("iiiiWWWW"))

    val measured = paint()
    // In measure state the span sets size and family but leaves the paint's colour black, although
    // the cache gives red.
    CachedTypefaceSpan(StyleCache(textSize = 12f, codeFontFamily = "serif", color = Color.RED), defaults)
      .updateMeasureState(measured)
    assertEquals(12f, measured.textSize)
    assertEquals(Color.BLACK, measured.color)
    measured.textSize = 10f
    assertEquals(width(Typeface.SERIF), measured.measureText("iiiiWWWW"))
  }

  @Test
  fun emphasisAddsItalicKeepsBoldAndTakesTheHighlightUnlessAnotherSpanSetAColour() {
    // A paint still black takes the highlight colour; a paint already blue, as a link leaves it,
    // keeps its colour.
    val emphasis = FamilyStyleSpan(StyleCache(highlightColor = Color.MAGENTA), defaults)
    val bold = paint(Typeface.DEFAULT_BOLD)
    emphasis.updateDrawState(bold)
    // Italic is added on top of the bold already on the paint.
    assertEquals(Typeface.BOLD_ITALIC, bold.typeface.style)
    assertEquals(Color.MAGENTA, bold.color)
    val link = paint(color = Color.BLUE)
    emphasis.updateDrawState(link)
    assertEquals(Typeface.ITALIC, link.typeface.style)
    assertEquals(Color.BLUE, link.color)

    val upright = paint(Typeface.DEFAULT_BOLD)
    // With style normal and no family, the paint keeps the same typeface object, bold included.
    FamilyStyleSpan(StyleCache(fontStyle = "normal"), defaults).updateMeasureState(upright)
    assertSame(Typeface.DEFAULT_BOLD, upright.typeface)
    // With a family given, the face becomes serif at normal style, and the paint's bold is not
    // kept.
    FamilyStyleSpan(StyleCache(fontFamily = "serif", fontStyle = "normal"), defaults).updateMeasureState(upright)
    assertEquals(Typeface.NORMAL, upright.typeface.style)
    assertEquals(width(Typeface.SERIF), upright.measureText("iiiiWWWW"))
  }

  @Test
  fun levelSpanSetsTheLevelsSizeColourAndTypefaceKeepingBold() {
    // Each level's TextStyle gives size and colour. The second list gives each level's face: none
    // for level 0, serif for level 1.
    val config = StyleConfig(
      listOf(TextStyle(20f, "", "", Color.GRAY), TextStyle(40f, "serif", "", Color.BLUE)),
      listOf(null, Typeface.SERIF),
      block(),
    )
    val tp = paint(Typeface.DEFAULT_BOLD)
    // Level 1: size 40, blue, and the serif face made bold because the paint was bold.
    StyleConfigSpan(1, config).updateDrawState(tp)
    assertEquals(40f, tp.textSize)
    assertEquals(Color.BLUE, tp.color)
    assertEquals(Typeface.BOLD, tp.typeface.style)
    tp.textSize = 10f
    assertEquals(width(Typeface.create(Typeface.SERIF, Typeface.BOLD)), tp.measureText("iiiiWWWW"))

    val plain = paint(Typeface.DEFAULT_BOLD)
    // Level 0 has no face, so the paint keeps its own. In measure state the colour stays black
    // even though the level's colour is gray.
    StyleConfigSpan(0, config).updateMeasureState(plain)
    assertEquals(20f, plain.textSize)
    assertSame(Typeface.DEFAULT_BOLD, plain.typeface)
    assertEquals(Color.BLACK, plain.color)
  }

  @Test
  fun blockSpanSetsItsFontSizeAndColourButKeepsAPreservedColour() {
    val context = RuntimeEnvironment.getApplication()
    // The StyleCache lists blue among its colours; the block's own text colour is dark gray.
    val span = BlockQuoteSpan(block(), context, StyleCache(colors = intArrayOf(Color.BLUE)))
    // The BlockStyle's fifth value, 12, is returned as the leading margin.
    assertEquals(12, span.getLeadingMargin(true))
    val tp = paint(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC))
    // Draw state takes the block's size 14, dark gray and monospace, and adds its bold to the
    // italic already on the paint.
    span.updateDrawState(tp)
    assertEquals(14f, tp.textSize)
    assertEquals(Color.DKGRAY, tp.color)
    assertEquals(Typeface.BOLD_ITALIC, tp.typeface.style)
    tp.textSize = 10f
    assertEquals(width(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD_ITALIC)), tp.measureText("iiiiWWWW"))
    val link = paint(color = Color.BLUE)
    span.updateMeasureState(link)
    // A paint already blue, a colour in the cache's list, is still blue after measuring.
    assertEquals(Color.BLUE, link.color)
  }

  /**
   * Size 14, family monospace, "bold", dark gray text, then a 12 px leading margin, two values not
   * read here, a light gray fill and a gray border.
   */
  private fun block() = BlockStyle(14f, "monospace", "bold", Color.DKGRAY, 12f, 2f, 8f, Color.LTGRAY, Color.GRAY)
}
