/*
 * Bridges the WaveformRecorderView component to PlaybackController: one controller per mounted
 * view, commands passed straight through, and each prop mapped onto the controller or its
 * waveform, engine, time text or play button. Drawing sizes become pixels here; null colours fall
 * back to fixed defaults, and enum props are matched loosely, a bad name yielding the default.
 */
package app.recorder.view

import android.graphics.Color
import android.view.View
import app.audio.FutureBarStyle
import app.audio.PlaybackController
import app.audio.RecordingMode
import app.audio.SampleEntryStyle
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManagerDelegate

/** Creates the recorder view; its props and commands come in through [RecorderDelegate]. */
class RecorderViewManager : SimpleViewManager<PlaybackController>(), RecorderManagerInterface {
    /**
     * One delegate per manager, shared by every view the manager creates.
     */
    private val delegate = RecorderDelegate(this, 1)

    /**
     * Generics are erased, so the cast is unchecked; it holds because every view here is a
     * PlaybackController, as createViewInstance makes them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getDelegate(): ViewManagerDelegate<PlaybackController> = delegate as ViewManagerDelegate<PlaybackController>

    /**
     * React Native finds the manager by this name, so it must equal the component name used in JS.
     */
    override fun getName() = NAME

    override fun createViewInstance(context: ThemedReactContext) = PlaybackController(context)

    /**
     * The superclass drops the view first; release is then the last call this manager makes on the
     * controller.
     */
    override fun onDropViewInstance(view: PlaybackController) {
        super.onDropViewInstance(view)
        view.release()
    }

    /**
     * Every view passed to the setters is one this manager created; any other view would throw
     * ClassCastException.
     */
    private fun View.recorder() = this as PlaybackController
    /**
     * Dp to pixels, e.g. 3 dp at density 2.75 gives 8.25 px.
     */
    private fun View.dp(value: Float) = value * resources.displayMetrics.density

    override fun start(view: View) = view.recorder().start()
    override fun pause(view: View) = view.recorder().pause()
    override fun resume(view: View) = view.recorder().resume()
    override fun stop(view: View) = view.recorder().stop()
    override fun cancel(view: View) = view.recorder().cancel()
    override fun enterPreview(view: View) = view.recorder().enterPreview()
    override fun togglePreviewPlayback(view: View) = view.recorder().togglePreviewPlayback()
    override fun seekPreview(view: View, position: Int) = view.recorder().seekPreview(position)
    override fun exitPreview(view: View) = view.recorder().exitPreview()

    /**
     * Bar width and gap arrive in dp and are stored in pixels.
     */
    override fun setBarWidth(view: View, value: Float) { view.recorder().waveform.barWidthPx = view.dp(value) }
    override fun setBarGap(view: View, value: Float) { view.recorder().waveform.barGapPx = view.dp(value) }
    // A negative radius keeps the pill shape.
    override fun setBarRadius(view: View, value: Float) { view.recorder().waveform.barRadiusPx = if (value < 0f) value else view.dp(value) }
    /**
     * Null resets to the default instead of keeping the previous colour, so clearing the prop
     * makes played bars white again.
     */
    override fun setPlayedBarColor(view: View, color: Int?) { view.recorder().waveform.playedBarColor = color ?: Color.WHITE }
    /**
     * The default is white at alpha 128 of 255, about half opaque.
     */
    override fun setUnplayedBarColor(view: View, color: Int?) { view.recorder().waveform.unplayedBarColor = color ?: Color.argb(128, 255, 255, 255) }
    /**
     * Here null is stored as it is rather than replaced by a default.
     */
    override fun setFutureBarColor(view: View, color: Int?) { view.recorder().waveform.futureBarColor = color }
    /**
     * A null or unknown name falls back to HIDDEN instead of failing.
     */
    override fun setFutureBarStyle(view: View, value: String?) { view.recorder().waveform.futureBarStyle = enumOf(value, FutureBarStyle.HIDDEN) }
    override fun setRecordingMode(view: View, value: String?) { view.recorder().waveform.recordingMode = enumOf(value, RecordingMode.SCROLL) }
    override fun setNewSampleEntry(view: View, value: String?) { view.recorder().waveform.newSampleEntry = enumOf(value, SampleEntryStyle.GROW) }
    override fun setSamplesPerSecond(view: View, value: Int) { view.recorder().waveform.samplesPerSecond = value }
    /**
     * The meter rate goes to the engine, not the waveform, though it sits among the waveform
     * props.
     */
    override fun setMeterUpdatesPerSecond(view: View, value: Int) { view.recorder().engine.updateRate = value }

    /**
     * A null format becomes "wav"; the other output props are stored as given, null included.
     */
    override fun setOutputFormat(view: View, value: String?) { view.recorder().engine.format = value ?: "wav" }
    override fun setOutputQuality(view: View, value: String?) { view.recorder().engine.quality = value }
    override fun setOutputSampleRate(view: View, value: Int) { view.recorder().engine.sampleRate = value }
    override fun setOutputBitrate(view: View, value: Int) { view.recorder().engine.bitrate = value }
    override fun setOutputChannels(view: View, value: Int) { view.recorder().engine.channels = value }
    override fun setOutputUri(view: View, value: String?) { view.recorder().engine.outputUri = value }
    override fun setMinDurationMs(view: View, value: Int) { view.recorder().engine.minDurationMs = value }
    override fun setMaxDurationMs(view: View, value: Int) { view.recorder().engine.maxDurationMs = value }
    override fun setSilenceThresholdDb(view: View, value: Float) { view.recorder().engine.silenceThresholdDb = value }
    override fun setSilenceTimeoutMs(view: View, value: Int) { view.recorder().engine.silenceTimeoutMs = value }
    override fun setAutoStopOnSilence(view: View, value: Boolean) { view.recorder().engine.stopOnSilence = value }
    override fun setEnableContinueRecording(view: View, value: Boolean) { view.recorder().engine.continueRecording = value }
    override fun setEnablePcmStream(view: View, value: Boolean) { view.recorder().engine.streamingEnabled = value }
    override fun setPcmChunkMs(view: View, value: Int) { view.recorder().engine.chunkDurationMs = value }

    /**
     * GONE rather than INVISIBLE, so hidden time text takes no layout space.
     */
    override fun setShowTime(view: View, value: Boolean) { view.recorder().timeText.visibility = if (value) View.VISIBLE else View.GONE }
    override fun setTimeColor(view: View, color: Int?) { view.recorder().timeText.setTextColor(color ?: Color.WHITE) }
    override fun setTimeMode(view: View, value: String?) { view.recorder().timeMode = value }
    override fun setShowPlayButton(view: View, value: Boolean) { view.recorder().showPlayButton = value }
    override fun setPlayButtonColor(view: View, color: Int?) { view.recorder().playButton.iconColor = color ?: Color.WHITE }
    override fun setShowBackground(view: View, value: Boolean) { view.recorder().showBackground = value }
    /**
     * The default container colour is the dark grey RGB 32, 33, 36.
     */
    override fun setContainerBackgroundColor(view: View, color: Int?) { view.recorder().containerColor = color ?: Color.rgb(32, 33, 36) }
    /**
     * Stored in dp as given, unlike the bar sizes converted to pixels above; the same holds for
     * both slide thresholds.
     */
    override fun setContainerBorderRadius(view: View, value: Float) { view.recorder().containerRadiusDp = value }
    override fun setEnableSlideToCancel(view: View, value: Boolean) { view.recorder().enableSlideToCancel = value }
    override fun setSlideToCancelThresholdDp(view: View, value: Float) { view.recorder().slideToCancelThresholdDp = value }
    override fun setEnableSlideToLock(view: View, value: Boolean) { view.recorder().enableSlideToLock = value }
    override fun setSlideToLockThresholdDp(view: View, value: Float) { view.recorder().slideToLockThresholdDp = value }
    override fun setBackgroundRecording(view: View, value: Boolean) { view.recorder().backgroundRecording = value }
    override fun setBackgroundNotificationTitle(view: View, value: String?) { view.recorder().backgroundNotificationTitle = value }
    override fun setBackgroundNotificationBody(view: View, value: String?) { view.recorder().backgroundNotificationBody = value }
    override fun setEnablePreview(view: View, value: Boolean) { view.recorder().enablePreview = value }
    override fun setControlledState(view: View, value: String?) { view.recorder().controlledState = value }

    companion object {
        const val NAME = "WaveformRecorderView"

        /** The enum value named like [value] ("slide-in", "slideIn" and "SLIDE_IN" alike), else [default]. */
        inline fun <reified T : Enum<T>> enumOf(value: String?, default: T): T {
            // Keeps only letters and digits, so "slide-in" becomes "slidein"; a null value returns
            // the default at once.
            val key = value?.filter { it.isLetterOrDigit() } ?: return default
            // Enum names are stripped the same way and compared ignoring case, so SLIDE_IN becomes
            // SLIDEIN and matches; without a match the default is returned, and if two names strip
            // alike the first declared wins.
            return enumValues<T>().firstOrNull { it.name.filter { c -> c.isLetterOrDigit() }.equals(key, true) } ?: default
        }
    }
}
