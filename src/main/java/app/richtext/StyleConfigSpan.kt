/*
 * Reads one level's size, color and typeface from the StyleConfig once at construction and
 * reapplies them to each paint. Only draw sets the color, so the measured metrics depend on size
 * and typeface alone.
 */
package app.richtext

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import theme.StyleConfig

// Applies the size, color and typeface configured for one style level.
internal class StyleConfigSpan(private val index: Int, styleConfig: StyleConfig) : MetricAffectingSpan() {
  /**
   * Fails at construction if styles holds null for this index.
   */
  private val size: Float = styleConfig.styles[index]!!.textSize
  private val color: Int = styleConfig.styles[index]!!.textColor
  private val typeface: Typeface? = styleConfig.typefaces[index]

  private fun applyStyle(paint: TextPaint) {
    paint.textSize = size
    val customTypeface = typeface
    if (customTypeface != null) {
      // Keep the bold/italic style already set on the paint
      val paintStyle = (paint.typeface?.style ?: Typeface.NORMAL) and Typeface.BOLD_ITALIC
      paint.typeface = if (paintStyle != 0) Typeface.create(customTypeface, paintStyle) else customTypeface
    }
  }

  override fun updateDrawState(paint: TextPaint) {
    applyStyle(paint)
    paint.color = color
  }

  override fun updateMeasureState(paint: TextPaint) {
    applyStyle(paint)
  }
}
