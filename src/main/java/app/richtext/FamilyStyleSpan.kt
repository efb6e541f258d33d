/*
 * Applies the cached font family and italic style to the paint in both the measure and draw
 * passes. On draw it also picks a text color and passes it, with the cache's colors, to
 * TextStyleApplier.
 */
package app.richtext

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import fonts.TypefaceLoader
import textpaint.TextStyleApplier
import styles.StyleCache
import styles.TextStyle

internal class FamilyStyleSpan(
    private val styleCache: StyleCache,
    private val defaults: TextStyle,
) : MetricAffectingSpan() {

    private fun applyFontFamily(paint: TextPaint) {
        val base = paint.typeface ?: Typeface.DEFAULT
        val isBold = base.style and Typeface.BOLD != 0
        // The style adds italic but keeps bold from the base typeface, so a bold base gives
        // BOLD_ITALIC.
        val style = if (isBold) Typeface.BOLD_ITALIC else Typeface.ITALIC
        var typeface = base
        if (styleCache.fontFamily.isNotEmpty()) {
            // A custom family with fontStyle "normal" loads the NORMAL variant, which drops any
            // bold from the base typeface.
            val familyStyle = if (styleCache.fontStyle == "normal") Typeface.NORMAL else style
            typeface = TypefaceLoader.getTypeface(familyStyle, styleCache.fontFamily)
        } else if (styleCache.fontStyle != "normal") {
            typeface = Typeface.create(typeface, style)
        }
        paint.typeface = typeface
    }

    override fun updateDrawState(paint: TextPaint) {
        applyFontFamily(paint)
        var textColor = defaults.textColor
        // Keep a color set by another span; otherwise use the highlight color when one is set
        if (paint.color != textColor) {
            textColor = paint.color
        } else if (styleCache.highlightColor != null) {
            textColor = styleCache.highlightColor!!
        }
        TextStyleApplier.applyColor(paint, textColor, styleCache.colors)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyFontFamily(paint)
    }
}
