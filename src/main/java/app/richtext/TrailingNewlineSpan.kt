package app.richtext

import android.graphics.Paint
import android.text.style.LineHeightSpan

/**
 * Adds lineHeight of extra space below lines that end in a newline.
 */
internal class TrailingNewlineSpan(val lineHeight: Float) : LineHeightSpan {

  override fun chooseHeight(
    text: CharSequence,
    start: Int,
    end: Int,
    spacingTop: Int,
    spacingBottom: Int,
    fm: Paint.FontMetricsInt,
  ) {
    // Only lines that end with a newline are adjusted
    if (end > start && text[end - 1] == '\n') {
      // Truncates toward zero, so 12.7 adds 12 pixels.
      val extra = lineHeight.toInt()
      val spanLen = end - start
      if (spanLen == 1 && text[start] == '\n') {
        // Empty line: it takes only the extra spacing when more text follows, otherwise no height
        if (isVisibleNewline(end, text)) {
          fm.top = 0
          fm.ascent = 0
          fm.descent = extra
          fm.bottom = extra
        } else {
          fm.top = 0
          fm.ascent = 0
          fm.descent = 0
          fm.bottom = 0
        }
      } else if (isVisibleNewline(end, text)) {
        // Add the extra spacing below the line
        fm.descent += extra
        fm.bottom += extra
      }
    }
  }

  companion object {
    /**
     * True when text follows end and is not only trailing newlines. In "a\n\n" with end 2, the
     * rest is a lone newline, so the result is false.
     */
    fun isVisibleNewline(end: Int, text: CharSequence): Boolean {
      return end < text.length && (text[end] != '\n' || (end + 1 < text.length && text[end + 1] != '\n'))
    }
  }
}
