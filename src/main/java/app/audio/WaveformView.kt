package app.audio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import kotlin.math.max
import kotlin.math.min

/**
 * Draws an audio waveform as rounded "pill" bars. Fully programmatic; no layout XML.
 *
 * The bars come from one of two sources:
 *  - **preview** — the whole track (normalized 0..1), set once via [setPreviewAmplitudes] and
 *    drawn as a cached path, or
 *  - **recording** — a rolling buffer set via [setRecordingAmplitudes], drawn anchored to the
 *    right edge and gliding left between samples while [recording] is true.
 *
 * Progress coloring in preview is a left-to-right clip: bars left of the playhead draw in
 * [playedBarColor], the rest in [unplayedBarColor], split at [progressFraction].
 *
 * Touch: while not [recording], the waveform is a horizontal scrubber that reports 0..1
 * fractions via [onScrubBegan], [onScrubMoved] and [onScrubEnded]. While recording it is inert.
 */
class WaveformView(context: Context) : View(context) {

    /** Whole-track amplitudes for preview mode (normalized 0..1). */
    var amplitudes: FloatArray = FloatArray(0)
        private set

    // ---- public styling (all programmatic) ----

    /** Bar body width in px. */
    var barWidthPx: Float = context.resources.displayMetrics.density * 3f
        set(value) { field = value; resetCache() }

    /** Gap between bars in px. */
    var barGapPx: Float = context.resources.displayMetrics.density * 2f
        set(value) { field = value; resetCache() }

    /** Corner radius; negative means "fully rounded pill" (half the bar width). */
    var barRadiusPx: Float = -1f
        set(value) { field = value; resetCache() }

    /** Color of bars already played (left of the playhead). */
    var playedBarColor: Int
        get() = playedPaint.color
        set(v) { playedPaint.color = v; invalidate() }

    /** Color of bars not yet played (right of the playhead). */
    var unplayedBarColor: Int
        get() = unplayedPaint.color
        set(v) { unplayedPaint.color = v; if (futureBarColor == null) futurePaint.color = derivedFutureColor(); invalidate() }

    /**
     * Color of the placeholder bars drawn for slots not yet filled by recorded samples.
     * Null derives a dimmer [unplayedBarColor].
     */
    var futureBarColor: Int? = null
        set(v) { field = v; futurePaint.color = v ?: derivedFutureColor(); invalidate() }

    /** How the placeholder bars are drawn; [FutureBarStyle.HIDDEN] draws none. */
    var futureBarStyle: FutureBarStyle = FutureBarStyle.HIDDEN
        set(v) { field = v; invalidate() }

    /** Recording display mode; changing it redraws. */
    var recordingMode: RecordingMode = RecordingMode.SCROLL
        set(v) { field = v; invalidate() }

    /** How a new recording sample enters; changing it redraws. */
    var newSampleEntry: SampleEntryStyle = SampleEntryStyle.GROW
        set(v) { field = v; invalidate() }

    // ---- preview/progress state ----

    /** Played fraction of the duration, 0f..1f. */
    var progressFraction: Float = 0f
        set(value) {
            val clamped = value.coerceIn(0f, 1f)
            // Values are clamped first, so out-of-range input that clamps to the current value
            // triggers no redraw.
            if (clamped == field) return
            field = clamped
            invalidate()
        }

    /** True while scrubbing the preview waveform. */
    private var scrubbing = false

    /** Bars per second in recording mode (controls the glide speed). */
    var samplesPerSecond = 12

    /** Monotonic nanos when the newest samples arrived; drives the smooth scroll glide. */
    var lastSampleNanos = 0L

    /** Scrub hooks, called with the touched 0..1 fraction (null when unbound). */
    var onScrubBegan: ((fraction: Float) -> Unit)? = null
    var onScrubMoved: ((fraction: Float) -> Unit)? = null
    var onScrubEnded: ((fraction: Float, cancelled: Boolean) -> Unit)? = null

    /** Rolling amplitude buffer used while recording, replaced by [setRecordingAmplitudes]. */
    private val recordingSamples = ArrayList<Float>(4096)

    /** True while real-time recording is in progress (drives the per-frame redraw). */
    var recording = false
        set(value) {
            if (field == value) return
            field = value
            if (value) {
                recordingSamples.clear()
                // animating guards against posting a second tick chain, which would redraw twice
                // per frame.
                if (!animating && recording) {
                    animating = true
                    postOnAnimation(recordingTick)
                }
            } else {
                animating = false
                removeCallbacks(recordingTick)
            }
            // Clears the preview cache and redraws for the new mode.
            resetCache()
        }

    var animating = false

    /** Redraws once per animation frame while [animating]. */
    private val recordingTick: Runnable = Runnable {
        // The tick re-posts itself only while animating, so clearing the flag ends the chain even
        // if a run is already queued.
        if (animating) {
            invalidate()
            postOnAnimation(recordingTick)
        }
    }

    // ---- paints ----

    private val playedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    private val unplayedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(128, 255, 255, 255)
        style = Paint.Style.FILL
    }

    /** Dimmer paint for the placeholder bars. */
    private val futurePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Same derivation as derivedFutureColor applied to the default unplayed color: alpha
        // 128×0.6 truncates to 76.
        val base = Color.argb(128, 255, 255, 255)
        color = Color.argb(
            (Color.alpha(base) * 0.6f).toInt().coerceIn(0, 255),
            Color.red(base), Color.green(base), Color.blue(base)
        )
        style = Paint.Style.FILL
    }

    private fun derivedFutureColor(): Int {
        val base = unplayedBarColor
        return Color.argb(
            (Color.alpha(base) * 0.6f).toInt().coerceIn(0, 255),
            Color.red(base), Color.green(base), Color.blue(base)
        )
    }

    private val rect = RectF()

    init {
        isClickable = true
        isFocusable = true
    }

    /** Map a screen x to a 0..1 fraction across this view's width. */
    fun xToFraction(x: Float): Float {
        val w = width
        if (w <= 0) return 0f
        // Drags past either edge clamp to 0 or 1.
        return (x / w).coerceIn(0f, 1f)
    }

    /** Cached preview bar path, valid for [cachedWidth] x [cachedHeight]. */
    private var cachedPath: Path? = null
    private var cachedWidth: Int = 0
    private var cachedHeight: Int = 0

    /** Invalidate the cached path so it's rebuilt on the next draw. */
    fun resetCache() {
        cachedPath = null
        cachedWidth = 0
        cachedHeight = 0
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A recording that went on while detached gets its per-frame tick back.
        if (recording && !animating) {
            animating = true
            postOnAnimation(recordingTick)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animating = false
        removeCallbacks(recordingTick)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Preview mode only when not recording and the buffer is empty. After recording stops, the
        // recorded bars keep drawing with t=1 and full growth until setPreviewAmplitudes clears
        // them.
        if (!recording && recordingSamples.isEmpty()) {
            // Preview mode: rebuild the bar path only when the view size changes.
            var path = cachedPath
            // The cache is keyed only on size; styling and data changes clear it through
            // resetCache.
            if (path == null || cachedWidth != width || cachedHeight != height) {
                val w = width.toFloat()
                val h = height.toFloat()
                path = if (w <= 0f || h <= 0f || amplitudes.isEmpty()) null else run {
                    val barW = barWidthPx
                    val step = barW + barGapPx
                    if (step <= 0f) null else {
                        // At density 1, step is 3+2=5 px, so 300 px gives 60 bars. max(1, …) keeps
                        // one bar even when the view is narrower than a step.
                        val count = max(1, (w / step).toInt())
                        // A vertical inset of 1.5 bar widths is kept above and below the bars.
                        val vInset = barW * 1.5f
                        val usableH = h - vInset * 2f
                        if (usableH <= 0f) null else {
                            val radius = if (barRadiusPx >= 0f) barRadiusPx else barW / 2f
                            val p = Path()
                            for (i in 0 until count) {
                                // Integer division spreads the bars evenly over the samples. 1000
                                // amplitudes over 60 bars puts bar 1 at index 16. With fewer
                                // samples than bars, neighbours repeat a sample.
                                val idx = (i * amplitudes.size / count)
                                    .coerceIn(0, amplitudes.size - 1)
                                val amp = amplitudes[idx].coerceIn(0f, 1f)
                                // Silent samples still draw a bar at least one bar width tall.
                                val barH = max(amp * usableH, barW)
                                val cx = i * step
                                val top = vInset + (usableH - barH) / 2f
                                rect.set(cx, top, cx + barW, top + barH)
                                p.addRoundRect(rect, radius, radius, Path.Direction.CW)
                            }
                            p
                        }
                    }
                }
                // A null path is not cached, so the build is retried on every draw until size and
                // data allow one.
                if (path != null) {
                    cachedPath = path
                    cachedWidth = width
                    cachedHeight = height
                }
            }
            if (path != null) {
                val w = width.toFloat()
                val h = height.toFloat()
                // Whole track in the unplayed color, then the played portion clipped over it.
                canvas.drawPath(path, unplayedPaint)
                val split = progressFraction.coerceIn(0f, 1f) * w
                if (split > 0f) {
                    val save = canvas.save()
                    canvas.clipRect(0f, 0f, split, h)
                    canvas.drawPath(path, playedPaint)
                    canvas.restoreToCount(save)
                }
            }
            return
        }

        // Recording mode: real-time draw, outside the cached path.
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return

        val barW = barWidthPx
        val step = barW + barGapPx
        if (step <= 0f) return

        // count = the number of slots that fit across the width.
        val count = max(1, (w / step).toInt())
        val vInset = barW * 1.5f
        // Unlike preview, a too-short view still draws, with bars at least one bar width tall.
        val usableH = max(h - vInset * 2f, barW)
        val radius = if (barRadiusPx >= 0f) barRadiusPx else barW / 2f

        // Glide between sample steps: 0 right after new samples arrived, 1 one sample interval later.
        val t = if (!recording) 1f else {
            // One sample interval in ns; at 12 per second, 83,333,333. max(1, …) avoids division
            // by zero.
            val interval = 1_000_000_000L / max(1, samplesPerSecond)
            // No sample has arrived yet, so t is 1 and nothing glides.
            val since = if (lastSampleNanos == 0L) interval else System.nanoTime() - lastSampleNanos
            if (lastSampleNanos == 0L) 1f else (since.toFloat() / interval).coerceIn(0f, 1f)
        }

        // Only the newest samples that fit, plus a few shrinking off the left edge.
        val drawn = min(recordingSamples.size, count + 4)
        val first = recordingSamples.size - drawn
        for (slot in 0 until drawn) {
            val i = first + slot
            val amp = recordingSamples[i]
            // Age in bars (0 = newest, anchored at the right edge); older bars glide left with `t`.
            val age = recordingSamples.size - 1 - i
            // The newest bar stays at slot 0, and every older bar slides from slot age-1 to slot
            // age as t goes 0 to 1. At t=0.5, age 1 sits at 0.5 and age 2 at 1.5. At t=0 age 1
            // overlaps the newest bar, which is then zero height because grow is 0.
            val pos = if (age == 0) 0f else age - 1 + t

            // While recording, bars grow in with an ease-out over their first four steps.
            val grow = if (!recording) 1f else {
                // Cubic ease-out over four steps: a=0.5 gives 1-0.5³=0.875.
                val a = min((age + t) / 4f, 1f)
                val inv = 1f - a
                1f - inv * inv * inv
            }
            // Bars shrink away over the last four slots at the left edge.
            val scale = ((count - pos) / 4f).coerceIn(0f, 1f) * grow
            if (scale <= 0f) continue

            val left = w - barW - pos * step
            val barH = max(amp * usableH, barW) * scale
            val top = vInset + (usableH - barH) / 2f
            rect.set(left, top, left + barW, top + barH)
            canvas.drawRoundRect(rect, radius, radius, playedPaint)
        }

        // Placeholder bars for the slots not yet filled by samples, laid out from the left edge.
        if (futureBarStyle == FutureBarStyle.HIDDEN) return
        // Slots not yet covered by samples: with count=60 and 20 samples, 40 placeholders are
        // drawn from the left edge.
        val futureCount = count - min(recordingSamples.size, count)
        if (futureCount <= 0) return

        // SLIDE_IN placeholders are pills four bar widths tall.
        val runLen = barW * 4f
        for (k in 0 until futureCount) {
            val bl = k * step
            val centerY = vInset + usableH / 2f
            when (futureBarStyle) {
                FutureBarStyle.SPREAD -> canvas.drawCircle(bl + barW / 2f, centerY, barW / 2f, futurePaint)
                FutureBarStyle.SLIDE_IN -> {
                    rect.set(bl, centerY - runLen / 2f, bl + barW, centerY + runLen / 2f)
                    canvas.drawRoundRect(rect, barW / 2f, barW / 2f, futurePaint)
                }
                FutureBarStyle.HIDDEN -> {}
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != cachedWidth || h != cachedHeight) {
            resetCache()
        }
    }

    /** Drags scrub only in preview; record mode is view-only. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while recording leaves the touch to the parent.
        if (recording) return false

        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scrubbing = true
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                onScrubBegan?.invoke(xToFraction(event.x))
                true
            }
            MotionEvent.ACTION_MOVE -> {
                // MOVE and UP without a preceding DOWN are ignored.
                if (!scrubbing) false
                else {
                    onScrubMoved?.invoke(xToFraction(event.x))
                    true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!scrubbing) false
                else {
                    scrubbing = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                    onScrubEnded?.invoke(xToFraction(event.x), false)
                    // Sends the click event for accessibility once a scrub completes.
                    super.performClick()
                    true
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                if (!scrubbing) false
                else {
                    scrubbing = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                    // CANCEL reports the current progressFraction rather than the touch position,
                    // and passes cancelled=true.
                    onScrubEnded?.invoke(progressFraction, true)
                    true
                }
            }
            else -> false
        }
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /** Load the whole-track amplitudes for the preview/progress state. */
    fun setPreviewAmplitudes(values: FloatArray) {
        amplitudes = values
        // Emptying the buffer returns onDraw to preview mode.
        recordingSamples.clear()
        resetCache()
    }

    /**
     * Replace the rolling recording buffer with [values] (clamped to 0..1, keeping at most the
     * newest 4096) and restart the scroll glide.
     */
    fun setRecordingAmplitudes(values: FloatArray) {
        recordingSamples.clear()
        for (v in values) {
            recordingSamples.add(v.coerceIn(0f, 1f))
            // Keeps only the newest 4096 values. Each removal beyond that shifts the whole list.
            if (recordingSamples.size > 4096) recordingSamples.removeAt(0)
        }
        // Restarts the glide at t=0.
        lastSampleNanos = System.nanoTime()
        invalidate()
    }
}
