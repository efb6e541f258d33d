/*
 * Styles a span as code text: it sets the size, and it picks the configured code typeface or a
 * shared monospace one while keeping the paint's bold and italic bits. The draw and measure passes
 * apply the same size and typeface, so measured width matches what is rendered. Only the draw pass
 * sets the cached color.
 */
package app.richtext

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import fonts.TypefaceLoader
import styles.StyleCache
import styles.TextStyle

internal class CachedTypefaceSpan(
    private val styleCache: StyleCache,
    private val defaults: TextStyle,
) : MetricAffectingSpan() {

    private fun applyTypeface(paint: TextPaint) {
        val size = styleCache.textSize
        // A cached size of zero or less counts as unset, so the default text size is used.
        paint.textSize = when { size > 0f -> size; else -> defaults.textSize }
        val style = (paint.typeface?.style ?: Typeface.NORMAL) and Typeface.BOLD_ITALIC
        paint.typeface = if (styleCache.codeFontFamily.isNotEmpty()) {
            TypefaceLoader.getTypeface(style, styleCache.codeFontFamily)
        } else {
            // Monospace typefaces are created once per style and shared
            StyleCache.typefaceCache.getOrPut("monospace|$style") {
                Typeface.create(Typeface.MONOSPACE, style)
            }
        }
    }

    override fun updateDrawState(paint: TextPaint) {
        applyTypeface(paint)
        paint.color = styleCache.color
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }
}
