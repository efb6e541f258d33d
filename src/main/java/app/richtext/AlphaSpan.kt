/*
 * Scales the alpha of the paint's text color and underline color by a 0 to 1 factor each time the
 * span is drawn.
 */
package app.richtext

import android.text.TextPaint
import android.text.style.CharacterStyle
import compat.PaintHelper

/**
 * Applies alpha/opacity to the text and underline colors
 */
internal class AlphaSpan : CharacterStyle() {
  /**
   * Defaults to 0, which draws the text and underline fully transparent until a caller sets it.
   */
  var alpha: Float = 0f

  override fun updateDrawState(paint: TextPaint) {
    paint.color = applyAlpha(alpha, paint.color)
    PaintHelper.setUnderlineColor(paint, applyAlpha(alpha, paint.underlineColor))
  }

  companion object {
    private fun applyAlpha(alpha: Float, color: Int): Int {
      return when {
        // Out-of-range factors clamp, and 0x80 alpha times 0.5 gives 0x40.
        alpha >= 1f -> color
        alpha <= 0f -> color and 0x00FFFFFF
        else -> ((color ushr 24) * alpha).toInt() shl 24 or (color and 0x00FFFFFF)
      }
    }
  }
}
