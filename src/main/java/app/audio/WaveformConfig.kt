/*
 * Records the microphone in segments and turns the live level into a waveform. start() opens a
 * segment file in the cache dir and posts meterTick on the main looper. pause(), resume() and
 * endSegment() stop and restart that tick, and add each segment's milliseconds to baseDuration, so
 * elapsed covers every segment. Each tick reads the level, appends a loudness sample, reports it,
 * and may call finish() on silence or at the maximum duration. finish() then either discards a
 * recording that is too short or joins pendingFiles into one file for SaveResultHandler.
 */
package app.audio

import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * The recording engine behind the recorder view. Each start records a segment (WAV through
 * [WavRecorder], other formats through MediaRecorder); a meter tick turns its level into waveform
 * samples and stops on silence or at the maximum duration; [finish] joins the segments into the
 * output file and hands it to [sink] through [SaveResultHandler].
 */
class WaveformConfig(private val context: Context) {
    /**
     * Called on each meter tick with the square-root loudness, the highest loudness so far in this
     * recording, and the level in dBFS (-160 when the level is zero).
     */
    fun interface LevelListener {
        fun onLevel(level: Float, peak: Float, db: Float)
    }

    fun interface RecordingSink {
        fun save(uri: String, sampleRate: Int, sizeBytes: Int, mimeType: String, peak: Float, levels: FloatArray)
    }

    // Output settings, from the view's props.
    var format: String = "wav"
    var quality: String? = null
    var sampleRate = 44100
    var bitrate = 128000
    var channels = 1
    var outputUri: String? = null
    /**
     * finish() discards a recording whose total elapsed is below this; 0 keeps every recording.
     */
    var minDurationMs = 0
    /**
     * A value of 0 or less turns off the stop at the maximum duration.
     */
    var maxDurationMs = 0
    /**
     * A tick counts as sound when its dB is at or above this; at -160 even a zero level counts as
     * sound, so no silence is ever timed.
     */
    var silenceThresholdDb = -160f
    /**
     * A value of 0 or less turns silence detection off, and each tick then clears the silence
     * timer.
     */
    var silenceTimeoutMs = 0
    var stopOnSilence = false
    /**
     * Ticks per second, clamped to 1..120 when the next tick is scheduled.
     */
    var updateRate = 30
    var streamingEnabled = false
    var chunkDurationMs = 200
    /**
     * When true, start() after finish() adds a segment to the same recording instead of resetting.
     */
    var continueRecording = true

    var sink: RecordingSink? = null
    var onError: ((String, String?) -> Unit)? = null
    var chunkListener: ((String, Int, Int, Int, Int) -> Unit)? = null
    var levelListener: LevelListener? = null
    var onSilence: ((Int) -> Unit)? = null
    var onMaxDuration: (() -> Unit)? = null

    var state = RecordingState.IDLE
    /**
     * Segment files in recording order; join() concatenates them in this order and reset() deletes
     * them.
     */
    val pendingFiles = ArrayList<File>()
    var wavRecorder: WavRecorder? = null
    var mediaRecorder: MediaRecorder? = null
    /**
     * Loudness history; each tick halves it once it passes 16384 entries.
     */
    val samples = ArrayList<Float>()
    /**
     * Highest loudness of the recording; only reset() lowers it.
     */
    var peakLoudness = 0f
    var elapsed = 0
    // Milliseconds of the segments already ended.
    var baseDuration = 0
    /**
     * When the current quiet stretch began, or 0 while none is being timed.
     */
    var silenceStartNanos = 0L
    /**
     * Limits onSilence to one call per quiet stretch.
     */
    var silenceReported = false
    val handler = Handler(Looper.getMainLooper())

    // MediaRecorder segments are timed by the clock, WAV segments by the samples written.
    private var clockMs = 0L
    private var clockStart = 0L

    private val isWav get() = format.equals("wav", true)

    /** Milliseconds recorded in the current segment. */
    fun sampleTotal(): Int {
        // WAV samples are interleaved across channels, so dividing by the channel count gives
        // frames: 88200 samples, 2 channels at 44100 Hz give 1000 ms.
        wavRecorder?.let { return (it.samplesWritten / it.channelCount * 1000L / it.sampleRate).toInt() }
        if (mediaRecorder == null) return 0
        // MediaRecorder time is clockMs from earlier runs plus the running stretch since
        // clockStart, counted only while recording.
        return (clockMs + if (state == RecordingState.RECORDING) SystemClock.elapsedRealtime() - clockStart else 0L).toInt()
    }

    fun start() {
        if (state == RecordingState.RECORDING || state == RecordingState.PAUSED) return
        // A stopped recording goes on in a new segment when continuing is on; else all begins anew.
        if (state != RecordingState.STOPPED || !continueRecording) reset()
        // The nanoTime in the name keeps one recording's segments apart in the cache dir.
        val file = File(context.cacheDir, "segment-${System.nanoTime()}.${if (isWav) "wav" else "m4a"}")
        pendingFiles += file
        if (isWav) {
            wavRecorder = WavRecorder(this, file, sampleRate, channels).also { it.start() }
        } else {
            mediaRecorder = MediaRecorder(context).apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                // A quality of "low" picks HE-AAC; any other value picks AAC.
                setAudioEncoder(if (quality == "low") MediaRecorder.AudioEncoder.HE_AAC else MediaRecorder.AudioEncoder.AAC)
                setAudioSamplingRate(sampleRate)
                setAudioEncodingBitRate(bitrate)
                setAudioChannels(channels)
                setOutputFile(file.path)
                // If prepare() or start() throws, start() throws with state unchanged, but the
                // file is already in pendingFiles.
                prepare()
                start()
            }
            clockMs = 0L
            clockStart = SystemClock.elapsedRealtime()
        }
        state = RecordingState.RECORDING
        silenceStartNanos = 0L
        silenceReported = false
        // The first tick runs as soon as the main looper gets to it; each tick then posts the next
        // one.
        handler.post(meterTick)
    }

    fun pause() {
        if (state != RecordingState.RECORDING) return
        wavRecorder?.paused = true
        // Adds the running stretch to clockMs so sampleTotal stops counting during the pause.
        mediaRecorder?.let { it.pause(); clockMs += SystemClock.elapsedRealtime() - clockStart }
        state = RecordingState.PAUSED
        handler.removeCallbacks(meterTick)
    }

    fun resume() {
        if (state != RecordingState.PAUSED) return
        wavRecorder?.paused = false
        // Starts a new stretch; clockMs keeps the time recorded before the pause.
        mediaRecorder?.let { it.resume(); clockStart = SystemClock.elapsedRealtime() }
        state = RecordingState.RECORDING
        handler.post(meterTick)
    }

    /** Ends the recording: too short a one is discarded, else the joined file goes to the sink. */
    fun finish() {
        if (state != RecordingState.RECORDING && state != RecordingState.PAUSED) return
        // endSegment sets STOPPED and totals elapsed, which the length check below needs.
        endSegment(false)
        // With minDurationMs 1000 and elapsed 800, cancel() deletes every segment and sets IDLE
        // before the error is reported.
        if (elapsed < minDurationMs) {
            cancel()
            onError?.invoke("Recording is shorter than $minDurationMs ms", "min-duration")
            return
        }
        // The joined file, or a Failure, goes to SaveResultHandler together with a copy of the
        // level samples.
        SaveResultHandler(this, sampleRate, if (isWav) "audio/wav" else "audio/mp4", peakLoudness, samples.toFloatArray())(join())
    }

    fun cancel() {
        // Works from any state: endSegment passes discard to the WAV recorder, then reset()
        // deletes every segment file.
        endSegment(true)
        reset()
        state = RecordingState.IDLE
    }

    private fun endSegment(discard: Boolean) {
        handler.removeCallbacks(meterTick)
        // Only a running stretch is added here; pause() has already added a paused one.
        if (state == RecordingState.RECORDING) clockMs += SystemClock.elapsedRealtime() - clockStart
        state = RecordingState.STOPPED
        wavRecorder?.stop(discard)
        // sampleTotal reads the recorders, so it must run before they are cleared below.
        baseDuration += sampleTotal()
        elapsed = baseDuration
        wavRecorder = null
        // MediaRecorder.stop() throws when no valid audio was recorded; the error is dropped and
        // the recorder is released anyway.
        mediaRecorder?.let { try { it.stop() } catch (e: RuntimeException) {}; it.release() }
        mediaRecorder = null
    }

    private fun reset() {
        pendingFiles.forEach { it.delete() }
        pendingFiles.clear()
        samples.clear()
        peakLoudness = 0f
        baseDuration = 0
        elapsed = 0
    }

    /** Joins the segments into the output file: WAV data end to end, another format only alone. */
    private fun join(): Result = try {
        // A file URI gives its path; a string with no parsed path is used as a path itself.
        val out = outputUri?.let { File(Uri.parse(it).path ?: it) }
            ?: File(context.cacheDir, "recording-${System.currentTimeMillis()}.${if (isWav) "wav" else "m4a"}")
        out.parentFile?.mkdirs()
        if (!isWav) {
            // A non-WAV recording must be a single segment; a continued one ends here as a
            // Failure.
            if (pendingFiles.size != 1) throw IllegalStateException("Cannot join ${pendingFiles.size} $format segments")
            pendingFiles[0].copyTo(out, true)
        } else {
            var bytes = 0L
            FileOutputStream(out).use { o ->
                o.write(ByteArray(44))
                // Skips each segment's own 44-byte header and appends its data; bytes counts data
                // only.
                pendingFiles.forEach { f -> f.inputStream().use { it.skip(44); bytes += it.copyTo(o) } }
            }
            // RandomAccessFile starts at offset 0, so this overwrites only the placeholder.
            RandomAccessFile(out, "rw").use { it.write(buildWavHeader(bytes.toInt(), sampleRate, channels, 16)) }
        }
        Success(out)
    } catch (e: Exception) {
        // Any exception, including the segment count check, becomes a Failure carrying its
        // message.
        Failure(e.message ?: e.toString())
    }

    private val meterTick: Runnable = object : Runnable {
        override fun run() {
                val config = this@WaveformConfig
                if (config.state == RecordingState.RECORDING) {
                    val amp: Int = if (config.format.equals("wav", true)) {
                        // WAV recorder: scale its peak level to the 16-bit range
                        ((config.wavRecorder?.peakLevel ?: 0f) * 32767f).toInt()
                    } else {
                        // MediaRecorder path
                        val recorder = config.mediaRecorder ?: return
                        // maxAmplitude gives the largest amplitude since the previous call, so
                        // each tick measures its own interval.
                        try {
                            recorder.maxAmplitude
                        } catch (e: Exception) {
                            0
                        }
                    }

                    // Peak 0.0..1.0
                    val peak = (amp / 32767f).coerceIn(
                        0f,
                        1f
                    )

                    // dBFS, -160 for silence
                    val db = if (peak <= 0f) {
                        -160f
                    } else {
                        // For example, amp 16384 gives a peak of 0.5, about -6.0 dB, and a
                        // loudness of about 0.71.
                        20f * log10(peak)
                    }

                    // Loudness for UI (square root of the peak)
                    val loud = sqrt(peak).coerceIn(
                        0f,
                        1f
                    )

                    if (loud > config.peakLoudness) config.peakLoudness = loud
                    val samples = config.samples
                    samples.add(loud)

                    // Halve the buffer by pairwise maximum once it exceeds 16384 samples
                    if (samples.size > 16384) {
                        // Pairwise maximum keeps short peaks visible; 16385 samples give 8192
                        // pairs plus the odd last sample, 8193 in all.
                        val downsampled = ArrayList<Float>(16384)
                        var i = 0
                        while (i + 1 < samples.size) {
                            downsampled.add(max(samples[i], samples[i + 1]))
                            i += 2
                        }
                        if (i < samples.size) {
                            downsampled.add(samples[i])
                        }
                        samples.clear()
                        samples.addAll(downsampled)
                    }

                    // Ended segments plus the current one.
                    config.elapsed = config.baseDuration + config.sampleTotal()
                    config.levelListener?.onLevel(loud, config.peakLoudness, db)

                    // Silence detection
                    if (config.silenceTimeoutMs > 0) {
                        val nowNs = SystemClock.elapsedRealtimeNanos()
                        // Any tick at or above the threshold restarts the timer, so only an
                        // unbroken run of quiet ticks reaches the timeout.
                        if (db >= config.silenceThresholdDb) {
                            // Sound detected
                            config.silenceStartNanos = nowNs
                            config.silenceReported = false
                        } else {
                            // Silence in progress
                            if (config.silenceStartNanos == 0L) {
                                // The first quiet tick only starts the timer; the timeout is
                                // measured from that tick.
                                config.silenceStartNanos = nowNs
                            } else {
                                val ms = ((nowNs - config.silenceStartNanos) / 1_000_000L).toInt()
                                // With a 2000 ms timeout and 33 ms ticks, onSilence fires once, at
                                // the first tick 2000 ms or more after the quiet began.
                                if (ms >= config.silenceTimeoutMs && !config.silenceReported) {
                                    config.silenceReported = true
                                    config.onSilence?.invoke(ms)
                                    if (config.stopOnSilence) {
                                        // finish() sets STOPPED, so the next tick, still posted
                                        // below, finds the state changed and posts no more.
                                        config.finish()
                                    }
                                }
                            }
                        }
                    } else {
                        config.silenceStartNanos = 0L
                        config.silenceReported = false
                    }

                    // --- Hard duration stop ---
                    val maxDuration = config.maxDurationMs
                    // The return skips posting another tick.
                    if (maxDuration > 0 && config.elapsed >= maxDuration) {
                        config.onMaxDuration?.invoke()
                        config.finish()
                        return
                    }

                    // --- Schedule next tick at the configured rate ---
                    val framesPerSecond = max(1, min(120, config.updateRate))
                    // 30 ticks per second give 33 ms by integer division; 120 give 8 ms.
                    val intervalMs = (1000L / framesPerSecond)

                    config.handler.postDelayed(this, intervalMs)
                }
        }
    }

    companion object {
        fun fileUri(file: File): String = Uri.fromFile(file).toString()

        /** The 44-byte header of a PCM WAV file holding [dataBytes] bytes of samples. */
        fun buildWavHeader(dataBytes: Int, sampleRate: Int, channels: Int, bitsPerSample: Int): ByteArray {
            // Bytes per frame: 2 channels at 16 bits give 4. The byte rate is sampleRate times
            // this.
            val blockAlign = channels * bitsPerSample / 8
            // The RIFF size is the file length minus 8, that is 36 header bytes plus the data. A
            // fmt chunk of size 16 and format 1 mark plain PCM.
            return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(36 + dataBytes).put("WAVE".toByteArray())
                .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(channels.toShort())
                .putInt(sampleRate).putInt(sampleRate * blockAlign).putShort(blockAlign.toShort())
                .putShort(bitsPerSample.toShort())
                .put("data".toByteArray()).putInt(dataBytes)
                .array()
        }
    }
}
