package app.richtext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.LineBackgroundSpan
import theme.StyleConfig

/** Draws a rounded, bordered background behind a span, including spans that wrap across lines. */
class RoundedBackgroundSpan(
    val styleConfig: StyleConfig
) : LineBackgroundSpan {

    /**
     * These paints are shared by every instance, so each draw sets their colors before using them.
     */
    companion object {
        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE; strokeWidth = 1f
            strokeJoin = Paint.Join.ROUND; strokeCap = Paint.Cap.ROUND
        }

        /**
         * Measures the horizontal position of a character offset within the line
         * that runs from [lineStart] to [lineEnd].
         */
        fun measurePrimaryOffset(text: CharSequence, lineStart: Int, lineEnd: Int, absoluteOffset: Int, paint: Paint): Float {
            val relativeOffset = absoluteOffset - lineStart
            // An offset at or before the line start maps to the line's left edge.
            if (relativeOffset <= 0) {
                return 0f
            }
            val lineText = text.subSequence(lineStart, lineEnd)
            // StaticLayout.Builder needs a TextPaint, so a plain Paint is wrapped in one.
            val textPaint = paint as? TextPaint ?: TextPaint(paint)
            // Width 10000 keeps the single line from wrapping, so the position is measured on one
            // row. A new layout is built on every call.
            val layout = StaticLayout.Builder.obtain(lineText, 0, lineText.length, textPaint, 10000).build()
            return layout.getPrimaryHorizontal(relativeOffset)
        }
    }

    val rect = RectF()
    val path = Path()

    override fun drawBackground(
        canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int, baseline: Int,
        bottom: Int, text: CharSequence, start: Int, end: Int, lineNumber: Int
    ) {
        if (text !is Spanned) return

        val spanStart = text.getSpanStart(this)
        val spanEnd = text.getSpanEnd(this)
        // A span that is detached (start -1) or empty draws nothing.
        if (spanStart < 0 || spanStart >= spanEnd) return

        // If neither flag is set, the line lies inside the span and the background covers the full
        // width.
        val isStartOnThisLine = spanStart >= start
        val isEndOnThisLine = spanEnd <= end

        // Spans ending at this line's trailing newline reduce the height of the background.
        var effectiveBottom = bottom
        // The bounds check keeps text[end - 1] inside the text.
        if (end > 0 && end <= text.length && text[end - 1] == '\n') {
            val trailingSpans = text.getSpans(end - 1, end, TrailingNewlineSpan::class.java)
            for (trailingSpan in trailingSpans) {
                if (text.getSpanEnd(trailingSpan) == end) {
                    // Every TrailingNewlineSpan ending exactly at this line's end subtracts its
                    // height, so several of them add up.
                    effectiveBottom -= trailingSpan.lineHeight.toInt()
                }
            }
        }

        val startX = if (isStartOnThisLine) left + measurePrimaryOffset(text, start, end, spanStart, paint) else left.toFloat()
        val endX = if (isEndOnThisLine) left + measurePrimaryOffset(text, start, end, spanEnd, paint) else right.toFloat()

        // min and max keep the rect valid when the end offset measures left of the start.
        rect.set(minOf(startX, endX), top.toFloat(), maxOf(startX, endX), effectiveBottom.toFloat())

        val colors = styleConfig.backgroundStyle()
        fillPaint.color = colors.backgroundColor
        strokePaint.color = colors.borderColor

        // The stroke paths below use the same radius for their corners, so they match the filled
        // shape.
        val radius = 6f // Corner radius in pixels

        // The array defines the radii for: top-left-x, top-left-y, top-right-x, top-right-y, bottom-right-x, bottom-right-y, bottom-left-x, bottom-left-y.
        val radii = when {
            // Single-line pill: round all four corners.
            isStartOnThisLine && isEndOnThisLine -> {
                floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            }
            // Wrapped start segment: round only top-left and bottom-left corners.
            isStartOnThisLine -> {
                floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
            }
            // Wrapped end segment: round only top-right and bottom-right corners.
            isEndOnThisLine -> {
                floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
            }
            // Middle segment: no rounded corners.
            else -> {
                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            }
        }

        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.drawPath(path, fillPaint)

        // A full stroke is only drawn for the single-line case. For wrapped lines, manually draw only the stroke paths that exist.
        if (isStartOnThisLine && isEndOnThisLine) {
            canvas.drawPath(path, strokePaint)
        } else {
            // Open paths leave the edge that joins the next line's segment unstroked. The start
            // segment leaves its right side open, the end segment its left side, and the middle
            // segment strokes only top and bottom.
            path.reset()
            if (isStartOnThisLine) {
                path.moveTo(rect.right, rect.top); path.lineTo(rect.left + radius, rect.top)
                path.quadTo(rect.left, rect.top, rect.left, rect.top + radius)
                path.lineTo(rect.left, rect.bottom - radius)
                path.quadTo(rect.left, rect.bottom, rect.left + radius, rect.bottom)
                path.lineTo(rect.right, rect.bottom)
            } else if (isEndOnThisLine) { // End of a wrapped span
                path.moveTo(rect.left, rect.top); path.lineTo(rect.right - radius, rect.top)
                path.quadTo(rect.right, rect.top, rect.right, rect.top + radius)
                path.lineTo(rect.right, rect.bottom - radius)
                path.quadTo(rect.right, rect.bottom, rect.right - radius, rect.bottom)
                path.lineTo(rect.left, rect.bottom)
            } else { // Middle of a wrapped span
                path.moveTo(rect.left, rect.top); path.lineTo(rect.right, rect.top)
                path.moveTo(rect.left, rect.bottom); path.lineTo(rect.right, rect.bottom)
            }
            canvas.drawPath(path, strokePaint)
        }
    }
}
