package app.richtext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import android.text.style.LeadingMarginSpan
import android.text.style.LineBackgroundSpan
import android.text.style.MetricAffectingSpan
import styles.StyleCache
import styles.TextStyle
import theme.BlockStyle
import textpaint.TextStyleApplier

/** A block span that applies its own text style, a leading margin and a rounded, bordered background. */
class BlockQuoteSpan(
    val blockStyle: BlockStyle,
    val context: Context,
    val styleCache: StyleCache
) : MetricAffectingSpan(), LineBackgroundSpan, LeadingMarginSpan {

    /**
     * These paints are shared by all instances. Color and stroke width are set on each draw.
     */
    companion object {
        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.BUTT
            strokeJoin = Paint.Join.ROUND
        }
    }

    // A TextStyle built from the block style's own text properties.
    val textStyle = TextStyle(
        blockStyle.textSize, blockStyle.fontFamily, blockStyle.fontWeight, blockStyle.textColor
    )
    // Reused path, rectangles and corner radii for drawing.
    val path = Path()
    val rect = RectF()
    val arcRect = RectF()
    val radii = FloatArray(8)

    override fun getLeadingMargin(first: Boolean): Int = blockStyle.leadingMargin.toInt()

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout
    ) { /* No custom drawing needed for the margin itself. */ }

    override fun updateDrawState(tp: TextPaint) {
        tp.textSize = textStyle.textSize
        TextStyleApplier.applyFont(tp, textStyle, context)
        // copyOf gives applyColor its own array, so changes to it never reach the cache.
        TextStyleApplier.applyColor(tp, textStyle.textColor, styleCache.colors.copyOf())
    }

    /**
     * This matches updateDrawState, so measured widths agree with the drawn font and size.
     */
    override fun updateMeasureState(tp: TextPaint) {
        tp.textSize = textStyle.textSize
        TextStyleApplier.applyFont(tp, textStyle, context)
        TextStyleApplier.applyColor(tp, textStyle.textColor, styleCache.colors.copyOf())
    }

    /**
     * Draws the rounded background and border of the block for one line, rounding
     * only the corners of the first and last lines.
     */
    override fun drawBackground(
        canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int,
        baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, lineNumber: Int
    ) {
        if (text !is Spanned) return
        val spanStart = text.getSpanStart(this)
        val spanEnd = text.getSpanEnd(this)

        if (spanStart < 0 || spanStart >= spanEnd) return

        // Only the line that begins exactly at the span start counts as the block's first line.
        val isStartOfBlock = start == spanStart
        // The block also ends on this line when the span ends inside it, at the end of the text or
        // just after a newline. For example, a span over "abc\n" ending at 4 on a line ending at 4
        // counts as the end.
        val isEndOfBlock = end == spanEnd ||
            (spanEnd <= end && (spanEnd == text.length || text[spanEnd - 1] == '\n'))

        val strokeWidth = blockStyle.borderWidth
        // The stroke is centered on the path, so insetting by half its width keeps it inside the
        // line. A width of 2 gives an inset of 1. Top and bottom are inset only on the first and
        // last lines, so middle lines meet edge to edge.
        val inset = strokeWidth / 2f
        val insetLeft = left + inset
        val insetRight = right - inset
        val insetTop = top + (if (isStartOfBlock) inset else 0f)
        val insetBottom = bottom - (if (isEndOfBlock) inset else 0f)

        // Use the reusable RectF
        rect.set(insetLeft, insetTop, insetRight, insetBottom)

        val radius = blockStyle.cornerRadius
        // A radius of 8 with a border of 4 gives 8 - 2 = 6, so the stroke's outer edge follows the
        // configured curve. A radius at or below the inset is used unchanged.
        val effectiveRadius = if (radius > inset) radius - inset else radius

        // Fill the reusable radii array for the Path
        java.util.Arrays.fill(radii, 0f)
        // Indices 0-3 are the top-left and top-right corners, and 4-7 are bottom-right and
        // bottom-left.
        if (isStartOfBlock) {
            val r = effectiveRadius
            radii[0] = r; radii[1] = r
            radii[2] = r; radii[3] = r
        }
        if (isEndOfBlock) {
            val r = effectiveRadius
            radii[4] = r; radii[5] = r
            radii[6] = r; radii[7] = r
        }

        // Use the reusable Path
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)

        fillPaint.color = blockStyle.backgroundColor
        strokePaint.strokeWidth = strokeWidth
        strokePaint.color = blockStyle.borderColor

        val saveCount = canvas.save()
        try {
            canvas.drawPath(path, fillPaint)
            // A width of 0 would draw a hairline, so the border is skipped instead.
            if (strokeWidth > 0) {
                // Draw the border based on whether this line is part of a wrapped block.
                val l = rect.left
                val r = rect.right
                val t = rect.top
                val b = rect.bottom
                if (isStartOfBlock && isEndOfBlock) {
                    canvas.drawPath(path, strokePaint) // Single-line block, draw the full rounded rect.
                } else if (isStartOfBlock) { // Top segment of a wrapped block
                    // Straight edges stop where the corner arcs begin. The side lines run to the
                    // bottom so they meet the next line's sides.
                    canvas.drawLine(l + effectiveRadius, t, r - effectiveRadius, t, strokePaint) // Top line
                    canvas.drawLine(l, t + effectiveRadius, l, b, strokePaint) // Left line
                    canvas.drawLine(r, t + effectiveRadius, r, b, strokePaint) // Right line
                    // Top-left corner
                    arcRect.set(l, t, l + 2 * effectiveRadius, t + 2 * effectiveRadius)
                    // Angles start at 3 o'clock and run clockwise, so 180-270 is the top-left
                    // corner and 270-360 is the top-right.
                    canvas.drawArc(arcRect, 180f, 90f, false, strokePaint)
                    // Top-right corner
                    arcRect.set(r - 2 * effectiveRadius, t, r, t + 2 * effectiveRadius)
                    canvas.drawArc(arcRect, 270f, 90f, false, strokePaint)
                } else if (isEndOfBlock) { // Bottom segment of a wrapped block
                    canvas.drawLine(l + effectiveRadius, b, r - effectiveRadius, b, strokePaint) // Bottom line
                    canvas.drawLine(l, t, l, b - effectiveRadius, strokePaint) // Left line
                    canvas.drawLine(r, t, r, b - effectiveRadius, strokePaint) // Right line
                    // Bottom-left corner
                    arcRect.set(l, b - 2 * effectiveRadius, l + 2 * effectiveRadius, b)
                    // 90-180 is the bottom-left corner and 0-90 is the bottom-right.
                    canvas.drawArc(arcRect, 90f, 90f, false, strokePaint)
                    // Bottom-right corner
                    arcRect.set(r - 2 * effectiveRadius, b - 2 * effectiveRadius, r, b)
                    canvas.drawArc(arcRect, 0f, 90f, false, strokePaint)
                } else { // Middle segment: only draw vertical side lines.
                    canvas.drawLine(l, t, l, b, strokePaint)
                    canvas.drawLine(r, t, r, b, strokePaint)
                }
            }
        } finally {
            // This restores the canvas even if a draw call throws.
            canvas.restoreToCount(saveCount)
        }
    }
}
