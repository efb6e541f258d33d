package textpaint

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import com.facebook.react.views.text.ReactTypefaceUtils
import styles.TextStyle

object TextStyleApplier {
    /**
     * Sets the style's font family and weight on the paint, keeping its italic (and its bold when
     * the style names no weight); an empty family keeps the paint's own. Families are looked up as React Native does (fonts registered with
     * its font manager, the app's assets/fonts, then the system's).
     */
    fun applyFont(paint: TextPaint, style: TextStyle, context: Context) {
        paint.typeface = ReactTypefaceUtils.applyStyles(
            paint.typeface,
            paint.typeface?.style ?: Typeface.NORMAL,
            ReactTypefaceUtils.parseFontWeight(style.fontWeight),
            style.fontFamily.ifEmpty { null },
            context.assets,
        )
    }

    /** Sets the colour unless the paint already has one of the colours that other spans set. */
    fun applyColor(paint: TextPaint, color: Int, preserved: IntArray) {
        if (paint.color !in preserved) paint.color = color
    }
}
