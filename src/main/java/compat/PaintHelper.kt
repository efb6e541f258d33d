package compat

import android.text.TextPaint

object PaintHelper {
    /** The colour of the paint's underline; 0 draws it in the text colour. */
    fun setUnderlineColor(paint: TextPaint, color: Int) {
        paint.underlineColor = color
    }
}
