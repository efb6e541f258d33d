/*
 * Builds the recorder row in code and connects its parts: the WaveformConfig engine's level,
 * silence, chunk and completion callbacks feed the waveform bars, the time label and JS events,
 * while ScrubState drives preview playback and the play button. The view's mode is RECORD until
 * enterPreview switches to PREVIEW, and start calls exitPreview to switch back. Props set from JS
 * either just store a value, redraw at once through a setter, or (controlledState) run a recording
 * command. Every event goes out through emit to the view's own id.
 */
package app.audio

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import java.io.File
import kotlin.math.max

/**
 * The recorder view: a play/pause button, the waveform and the time. It records through
 * [engine], previews the saved file through [previewPlayer] (scrubbing the waveform seeks it) and sends
 * what happens to JS as view events.
 */
class PlaybackController(context: ThemedReactContext) : LinearLayout(context) {
    /**
     * Turns dp values into pixels for padding, sizes, corner radius and slide thresholds; for
     * example 8 dp at density 2.75 gives 22 px after toInt truncates.
     */
    private val density = resources.displayMetrics.density
    val engine = WaveformConfig(context)
    val previewPlayer = ScrubState()
    val waveform = WaveformView(context)
    val playButton = PlayPauseButton(context)
    val timeText = TextView(context)

    var mode = ScrubMode.RECORD
    var scrubbing = false
    var wasPlaying = false

    /**
     * These defaults forward to JS through emit; replacing or nulling one changes or silences that
     * event, and start reports its failures here with code "start".
     */
    var onError: ((String, String?) -> Unit)? = { message, code -> emit("onError", "message" to message, "code" to code) }
    var onSeek: ((Int) -> Unit)? = { ms -> emit("onSeek", "positionMs" to ms) }
    var onPreviewSeek: ((Int) -> Unit)? = { ms -> emit("onPreviewSeek", "positionMs" to ms) }
    var onProgress: ((Int, Int) -> Unit)? = { ms, total -> emit("onPreviewProgress", "positionMs" to ms, "durationMs" to total) }

    /**
     * Only enterPreview checks this, so turning it off does not end a preview that is already
     * open.
     */
    var enablePreview = true
    var showPlayButton = true
        set(value) { field = value; updatePlayButton() }
    var timeMode: String? = null
    var showBackground = true
        set(value) { field = value; updateBackground() }
    var containerColor = Color.rgb(32, 33, 36)
        set(value) { field = value; updateBackground() }
    var containerRadiusDp = 16f
        set(value) { field = value; updateBackground() }
    var enableSlideToCancel = false
    var enableSlideToLock = false
    var slideToCancelThresholdDp = 80f
    var slideToLockThresholdDp = 80f
    var backgroundRecording = false
    var backgroundNotificationTitle: String? = null
    var backgroundNotificationBody: String? = null
    /**
     * Acts only when the value changes, so sending "recording" twice in a row starts once; null or
     * an unknown string matches no command.
     */
    var controlledState: String? = null
        set(value) { if (value != field) { field = value; applyControlledState(value) } }

    /** The last saved file, played by the preview. */
    var savedFile: File? = null
        /**
         * Only the engine's sink sets it, so it keeps the last completed recording until another
         * one completes.
         */
        private set
    /**
     * Bars of the live waveform, capped at 4096 with the oldest dropped first.
     */
    private val bars = ArrayList<Float>()
    /**
     * Loudest level seen since the last bar was closed.
     */
    private var barPeak = 0f
    /**
     * Engine elapsed time at which the next bar closes.
     */
    private var nextBarMs = 0
    private var downX = 0f
    private var downY = 0f
    /**
     * Set by the first slide-up and cleared by start, so onSlideLock fires at most once per
     * recording.
     */
    private var locked = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (8 * density).toInt()
        setPadding(pad, pad, pad, pad)
        val buttonSize = (40 * density).toInt()
        addView(playButton, LayoutParams(buttonSize, buttonSize))
        // Zero width with weight 1 lets the waveform fill whatever the button and the time label
        // leave.
        addView(waveform, LayoutParams(0, (48 * density).toInt(), 1f).apply { marginStart = pad; marginEnd = pad })
        addView(timeText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        timeText.setTextColor(Color.WHITE)
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // Clicks outside preview mode do nothing, because togglePreviewPlayback checks the mode.
        playButton.setOnClickListener { togglePreviewPlayback() }

        waveform.onScrubBegan = ScrubStepCallback(this, 2)
        waveform.onScrubMoved = ScrubStepCallback(this, 3)
        waveform.onScrubEnded = ScrubEndCallback(this, 1)
        previewPlayer.onSeek = ScrubStepCallback(this, 0)
        previewPlayer.onError = ScrubStepCallback(this, 1)
        previewPlayer.onProgress = ScrubEndCallback(this, 2)
        // Posted, so the button refresh runs on the view's UI thread after the player's state has
        // changed.
        previewPlayer.onStateChange = { post { updatePlayButton() } }
        engine.onError = ScrubEndCallback(this, 0)
        // The saved file comes from the URI's path; the event reports engine.elapsed as the
        // duration.
        engine.sink = WaveformConfig.RecordingSink { uri, sampleRate, size, mimeType, peak, levels ->
            savedFile = File(android.net.Uri.parse(uri).path!!)
            waveform.recording = false
            emit("onComplete", "uri" to uri, "durationMs" to engine.elapsed, "sizeBytes" to size,
                "sampleRate" to sampleRate, "mimeType" to mimeType, "peak" to peak, "levels" to levels)
        }
        engine.levelListener = WaveformConfig.LevelListener { level, peak, db ->
            // One waveform bar per 1/samplesPerSecond of recording: the loudest level in it.
            barPeak = max(barPeak, level)
            // For example, with samplesPerSecond 10 a bar closes every 100 ms; 0 is raised to 1,
            // giving one bar per 1000 ms, and 3 gives 333 ms through integer division.
            if (engine.elapsed >= nextBarMs) {
                bars += barPeak
                if (bars.size > 4096) bars.removeAt(0)
                barPeak = 0f
                nextBarMs = engine.elapsed + 1000 / max(1, waveform.samplesPerSecond)
                waveform.setRecordingAmplitudes(bars.toFloatArray())
            }
            // Passing maxDurationMs lets "remaining" mode count down to the limit; with no limit
            // (0) the time counts up.
            showTime(engine.elapsed, engine.maxDurationMs)
            emit("onLevel", "level" to level, "peak" to peak, "db" to db, "elapsedMs" to engine.elapsed)
        }
        engine.onSilence = { ms -> emit("onSilence", "silentMs" to ms) }
        engine.onMaxDuration = { emit("onMaxDuration", "elapsedMs" to engine.elapsed) }
        engine.chunkListener = { data, sampleRate, channels, bytesPerSample, timestampMs ->
            emit("onPcmChunk", "data" to data, "sampleRate" to sampleRate, "channels" to channels,
                "bytesPerSample" to bytesPerSample, "timestampMs" to timestampMs)
        }
        updateBackground()
        updatePlayButton()
        showTime(0, 0)
    }

    fun start() {
        exitPreview()
        // Mirrors the engine's own reset rule, so a continued recording keeps the bars of its
        // earlier segments.
        if (engine.state != RecordingState.STOPPED || !engine.continueRecording) bars.clear()
        locked = false
        try {
            engine.start()
        } catch (e: Exception) {
            // A failed start discards what the engine began, and the view is never marked as
            // recording.
            engine.cancel()
            onError?.invoke(e.message ?: e.toString(), "start")
            return
        }
        // The first level tick then closes a bar at once.
        nextBarMs = engine.elapsed
        waveform.recording = true
        waveform.setRecordingAmplitudes(bars.toFloatArray())
    }

    fun pause() = engine.pause()

    fun resume() = engine.resume()

    /**
     * The engine either hands the joined file to the sink or reports a recording shorter than
     * minDurationMs through onError.
     */
    fun stop() = engine.finish()

    /**
     * Unlike stop, this also clears the view's bars and resets the time to 0:00.
     */
    fun cancel() {
        engine.cancel()
        bars.clear()
        waveform.recording = false
        waveform.setRecordingAmplitudes(FloatArray(0))
        showTime(0, 0)
    }

    fun enterPreview() {
        val file = savedFile ?: return
        // A preview needs a saved file, preview turned on, and an engine that is neither recording
        // nor paused.
        if (!enablePreview || engine.state == RecordingState.RECORDING || engine.state == RecordingState.PAUSED) return
        mode = ScrubMode.PREVIEW
        // The preview draws the engine's full sample list, not the view's capped bars.
        waveform.setPreviewAmplitudes(engine.samples.toFloatArray())
        waveform.progressFraction = 0f
        // Loading is asynchronous; the button shows loading until the player is prepared.
        previewPlayer.load(file)
        updatePlayButton()
    }

    fun togglePreviewPlayback() {
        if (mode != ScrubMode.PREVIEW) return
        if (previewPlayer.isPlaying) previewPlayer.pause() else previewPlayer.resume()
    }

    fun seekPreview(ms: Int) {
        if (mode != ScrubMode.PREVIEW) return
        previewPlayer.seekTo(ms)
        // For example, position 30000 of 60000 gives 0.5; a zero duration gives 0 instead of
        // dividing by it.
        waveform.progressFraction = if (previewPlayer.durationMs > 0) previewPlayer.position.toFloat() / previewPlayer.durationMs else 0f
        updateProgress(previewPlayer.position, previewPlayer.durationMs)
    }

    fun exitPreview() {
        if (mode != ScrubMode.PREVIEW) return
        // Releasing resets the player's position and duration to zero.
        previewPlayer.release()
        mode = ScrubMode.RECORD
        waveform.progressFraction = 0f
        updatePlayButton()
    }

    fun release() {
        // Cancelling the engine also deletes its segment files.
        engine.cancel()
        previewPlayer.release()
    }

    /**
     * For example, a fraction of 0.25 of an 80000 ms preview gives 20000 ms.
     */
    fun toPosition(fraction: Float): Int = (fraction * previewPlayer.durationMs).toInt()

    fun updateProgress(ms: Int, total: Int) = showTime(ms, total)

    /** Shows [ms], or what is left of [total] in "remaining" mode. */
    private fun showTime(ms: Int, total: Int) {
        // For example, in "remaining" mode with total 90000 and ms 30500 it shows 59500 ms as
        // "0:59"; otherwise 125000 ms shows "2:05". Negative values are held at 0.
        val shown = if (timeMode == "remaining" && total > 0) max(0, total - ms) else ms
        val seconds = shown / 1000
        timeText.text = String.format("%d:%02d", seconds / 60, seconds % 60)
    }

    private fun updatePlayButton() {
        // Shown only in preview mode and only when showPlayButton is on.
        playButton.visibility = if (showPlayButton && mode == ScrubMode.PREVIEW) VISIBLE else GONE
        playButton.playing = previewPlayer.isPlaying
        playButton.loading = previewPlayer.playerState == PlayerState.LOADING
    }

    private fun updateBackground() {
        // A hidden background sets none at all; the radius is in dp, so 16 dp at density 2 gives
        // 32 px.
        background = if (!showBackground) null else GradientDrawable().apply {
            setColor(containerColor)
            cornerRadius = containerRadiusDp * density
        }
    }

    private fun applyControlledState(state: String?) {
        // "recording" resumes a paused engine and otherwise calls start, which also leaves preview
        // first.
        when (state) {
            "recording" -> if (engine.state == RecordingState.PAUSED) resume() else start()
            "paused" -> pause()
            "stopped" -> stop()
            "idle" -> cancel()
            "preview" -> enterPreview()
        }
    }

    // While recording, a drag over the view slides to cancel (left) or to lock (up).
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        engine.state == RecordingState.RECORDING && (enableSlideToCancel || enableSlideToLock)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Outside recording, touches get the normal LinearLayout handling.
        if (engine.state != RecordingState.RECORDING) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = event.x; downY = event.y }
            MotionEvent.ACTION_MOVE -> when {
                // Cancel is tested first, so a drag that is far enough both left and up cancels;
                // for example, 80 dp at density 2 needs a 160 px leftward move. After cancelling,
                // the engine is no longer recording, so later moves fall through to the line
                // above.
                enableSlideToCancel && downX - event.x >= slideToCancelThresholdDp * density -> {
                    cancel()
                    emit("onSlideCancel")
                }
                enableSlideToLock && !locked && downY - event.y >= slideToLockThresholdDp * density -> {
                    locked = true
                    emit("onSlideLock")
                }
            }
        }
        // While recording, every event is consumed so that the gesture keeps arriving here.
        return true
    }

    /** Sends a view event to JS. */
    fun emit(name: String, vararg fields: Pair<String, Any?>) {
        // Numbers go out as doubles (1500 becomes 1500.0), float arrays as arrays of doubles, and
        // a value of any other type is left out.
        val body = Arguments.createMap()
        for ((key, value) in fields) when (value) {
            null -> body.putNull(key)
            is String -> body.putString(key, value)
            is Boolean -> body.putBoolean(key, value)
            is Number -> body.putDouble(key, value.toDouble())
            is FloatArray -> body.putArray(key, Arguments.createArray().apply { value.forEach { pushDouble(it.toDouble()) } })
        }
        (context as ReactContext).getJSModule(RCTEventEmitter::class.java).receiveEvent(id, name, body)
    }
}
