package app.audio

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Base64
import android.util.Log

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile

class WavRecorder(
    private val engine: WaveformConfig,
    // Output WAV file. The header is finalised in place via
    // RandomAccessFile on stop.
    val outputFile: File,
    val sampleRate: Int,
    val channelCount: Int,
) {
    /**
     * Only a count of 2 selects stereo; any other value records mono.
     */
    private val channelConfig =
        if (channelCount == 2) AudioFormat.CHANNEL_IN_STEREO
        else AudioFormat.CHANNEL_IN_MONO

    /**
     * Negative when the format is unsupported. Fallback example: 44100 Hz mono gives 44100*1*2/5 =
     * 17640 bytes, 200 ms.
     */
    private val minBufferSize = AudioRecord.getMinBufferSize(
        sampleRate,
        channelConfig,
        AudioFormat.ENCODING_PCM_16BIT,
    )

    // Twice the AudioRecord minimum, or ~200ms of audio when the
    // minimum is unavailable.
    val bufferSize: Int = if (minBufferSize > 0) minBufferSize * 2
        else sampleRate * channelCount * 2 / 5

    val audioRecord: AudioRecord = AudioRecord(
        MediaRecorder.AudioSource.MIC,
        sampleRate,
        channelConfig,
        AudioFormat.ENCODING_PCM_16BIT,
        bufferSize,
    )

    // Set to false to stop the writer.
    @Volatile var running: Boolean = false

    // When true, the writer does not read or write audio.
    @Volatile var paused: Boolean = false

    // Running tally of 16-bit samples written to outputFile.
    // Used to finalise the WAV header.
    @Volatile var samplesWritten: Int = 0

    // Peak of |sample| in the most recent chunk.
    @Volatile var peakLevel: Float = 0f

    var writerThread: Thread? = null

    fun emitChunk(bytes: ByteArray) {
        // Without a listener the chunk is not Base64-encoded at all.
        val chunkListener = engine.chunkListener ?: return
        chunkListener(
            Base64.encodeToString(bytes, Base64.NO_WRAP),
            sampleRate,
            channelCount,
            2, // bytes per sample
            engine.baseDuration + engine.sampleTotal(),
        )
    }

    fun start() {
        // Reserve 44 bytes at the head of outputFile for the WAV header.
        // The header is finalised on stop.
        FileOutputStream(outputFile).use { out ->
            out.write(ByteArray(WAV_HEADER_BYTES))
        }

        audioRecord.startRecording()
        // Set before the thread starts so its loop sees running as true.
        running = true; paused = false; samplesWritten = 0
        writerThread = Thread(
            {
                val buf = ByteArray(bufferSize)
                var streamBuffer: ByteArrayOutputStream? = null
                var streamBufferSize = 0

                if (engine.streamingEnabled) {
                    var durationMs = engine.chunkDurationMs
                    // Chunks shorter than 20 ms are raised to 20 ms.
                    if (durationMs < 20) durationMs = 20
                    // Example: 16000 Hz, 1 channel, 2 bytes per sample, 100 ms gives 3200 bytes, but never
                    // less than one read buffer. Long math avoids Int overflow.
                    streamBufferSize = (sampleRate * channelCount * 2L * durationMs / 1000L).coerceAtLeast(buf.size.toLong()).toInt()
                    streamBuffer = ByteArrayOutputStream(streamBufferSize)
                }
                try { FileOutputStream(outputFile, /* append = */ true).use { out ->
                    while (running) {
                        if (paused) {
                            Thread.sleep(20)
                            continue
                        }
                        val read = audioRecord.read(buf, 0, buf.size)
                        if (read <= 0) continue
                        out.write(buf, 0, read)
                        // Counts 16-bit samples across all channels, 2 bytes each.
                        samplesWritten += read / 2
                        // Compute peak amplitude of this chunk. 16-bit
                        // little-endian; sample n is bytes[2n..2n+1]
                        // interpreted as signed Int16.
                        var peak = 0
                        var i = 0
                        while (i + 1 < read) {
                            val s = (buf[i].toInt() and 0xFF) or
                                (buf[i + 1].toInt() shl 8)
                            val v = if (s >= 32768) s - 65536 else s
                            val a = if (v < 0) -v else v
                            if (a > peak) peak = a
                            i += 2
                        }
                        // Full scale: bytes 0x00, 0x80 read as -32768, so peakLevel reaches 1.0.
                        peakLevel = peak.toFloat() / 32768f
                        if (streamBuffer != null) {
                            streamBuffer.write(buf, 0, read)
                            // A chunk can exceed streamBufferSize by up to one read.
                            if (streamBuffer.size() >= streamBufferSize) {
                                val payload = streamBuffer.toByteArray()
                                emitChunk(payload)
                                streamBuffer.reset()
                            }
                        }
                    }
                    // Flushes the remainder once recording stops, so no captured audio is dropped from the
                    // stream.
                    if (streamBuffer != null && streamBuffer.size() > 0) {
                        val payload = streamBuffer.toByteArray()
                        emitChunk(payload)
                        streamBuffer.reset()
                    }
                } } catch (e: IOException) {
                    // A failed write (storage full) ends the writing; stop still finalises what was written.
                    Log.e("WaveformRecEngine", "WAV write failed", e)
                }
            },
            "waveformrecorder-wav-writer"
        ).apply {
            // A daemon thread does not keep the process alive on exit.
            isDaemon = true
            start()
        }
    }

    /**
     * Stops the writer + AudioRecord. If [discard] is true the partial
     * WAV is deleted (no header write). Otherwise the header is finalised
     * with the correct dataSize.
     */
    fun stop(discard: Boolean) {
        // Clearing the flag lets the writer loop exit.
        running = false
        try { audioRecord.stop() } catch (e: Exception) {}
        // Waits at most 200 ms for the writer to leave its loop before samplesWritten is read.
        try { writerThread?.join(200) } catch (e: Exception) {}
        writerThread = null
        // release() frees the native buffers, once the writer has stopped reading them.
        try { audioRecord.release() } catch (e: Exception) {}

        if (discard) {
            try { outputFile.delete() } catch (e: Exception) {}
            return
        }
        try {
            // The header takes the data size in bytes: two per 16-bit sample.
            val header = WaveformConfig.buildWavHeader(
                samplesWritten * (BITS_PER_SAMPLE / 8), sampleRate, channelCount, BITS_PER_SAMPLE)
            // "rw" does not truncate; only the header bytes at the start are overwritten.
            RandomAccessFile(outputFile, "rw").use { raf ->
                raf.seek(0)
                raf.write(header)
            }
        } catch (e: Exception) {
            // On failure the file keeps its zero-filled placeholder header.
            Log.e("WaveformRecEngine", "WAV header finalise failed", e)
        }
    }

    companion object {
        private const val WAV_HEADER_BYTES = 44
        private const val BITS_PER_SAMPLE = 16
    }
}
