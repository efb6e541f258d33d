/*
 * Drives the recorder view through the app's view host as the JS side would. Props and commands go
 * in by the view's tag, and every event sent for that tag is collected together with its body.
 * JsViews supplies a steady tone as the microphone and a clock that advance moves. Each step
 * therefore lets a known span of recording time pass before the assertions read the engine, the
 * waveform, the preview player or the WAV files that the completion events point at. The header
 * test drives WaveformConfig and WavRecorder directly, and the last test calls the scrub callbacks
 * itself.
 */
package app.audio

import ai.ottermind.mobile.JsViews
import ai.ottermind.mobile.MainActivity
import android.net.Uri
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.ViewGroup
import app.recorder.view.RecorderViewManager
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecorderViewTest {
  private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
  /**
   * The tag returned here addresses every prop update and command, and filters the events this
   * view sends.
   */
  private val tag = JsViews.host.createView(RecorderViewManager.NAME, activity)
  private val view = JsViews.host.view(tag) as PlaybackController
  /**
   * Filled by the host's listener and read by events(name). Both sides lock the list, because
   * events may be added off the test thread.
   */
  private val events = ArrayList<Pair<String, Map<String, Any?>>>()

  @Before
  fun setUp() {
    // Must run before any start: it pauses animation frames on the clock and gives each
    // AudioRecord its own paced mic source.
    JsViews.installDevices()
    // A steady amplitude of 0.5. The default tone is scaled by |sin(πt)|, which falls to zero at
    // each whole second and could look like silence.
    JsViews.mic = { t -> 0.5 * sin(2 * PI * 440 * t) }
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
    activity.requireViewById<ViewGroup>(android.R.id.content).addView(view, -1, -2)
    // body!! makes any event that arrives without a body fail the test at once.
    JsViews.host.eventListeners += { t, name, body -> if (t == tag) synchronized(events) { events += name to body!! } }
  }

  private fun props(vararg props: Pair<String, Any?>) = JsViews.host.updateProps(tag, mapOf(*props))
  private fun command(name: String, vararg args: Any?) = JsViews.host.sendCommand(tag, name, args.toList())
  private fun events(name: String) = synchronized(events) { events.filter { it.first == name }.map { it.second } }
  private fun fileOf(event: Map<String, Any?>) = File(Uri.parse(event["uri"] as String).path!!)
  /**
   * Reads a little-endian 32-bit field of the 44-byte WAV header: offset 4 is the RIFF size, 24
   * the sample rate, 28 the byte rate and 40 the data size.
   */
  private fun int(bytes: ByteArray, at: Int) = ByteBuffer.wrap(bytes, at, 4).order(ByteOrder.LITTLE_ENDIAN).int

  private fun record(ms: Long) {
    command("start")
    JsViews.advance(ms)
    command("stop")
    // These 20 ms after stop let the file be finished and onComplete arrive before the caller
    // reads events.
    JsViews.advance(20)
  }

  @Test
  fun commandsRecordAWavFileThatStopDelivers() {
    command("start")
    JsViews.advance(1000)
    command("pause")
    JsViews.advance(400)
    assertEquals(RecordingState.PAUSED, view.engine.state)
    command("resume")
    JsViews.advance(500)
    assertTrue(view.waveform.recording)
    // 1.5 s of recording shows as 0:01, so the timer counts whole seconds.
    assertEquals("0:01", view.timeText.text.toString())
    command("stop")
    JsViews.advance(20)

    val done = events("onComplete").single()
    val bytes = fileOf(done).readBytes()
    // 1.5 s of 44.1 kHz mono 16-bit sound and what the device held when paused, the pause left out.
    assertEquals(1600.0, done["durationMs"] as Double, 150.0)
    // The data size in the header must equal the file length minus the 44 header bytes.
    assertEquals(bytes.size - 44, int(bytes, 40))
    assertEquals(bytes.size.toDouble(), done["sizeBytes"] as Double, 0.0)
    // 44.1 kHz mono at 2 bytes per sample is 88200 bytes per second. 1.6 s therefore expects about
    // 141120 data bytes, give or take 13230.
    assertEquals(1.6 * 88200, int(bytes, 40).toDouble(), 0.15 * 88200)
    assertEquals("audio/wav", done["mimeType"])
    // At least 40 level events over about 1.9 s of clock.
    assertTrue(events("onLevel").size >= 40)
    assertEquals(RecordingState.STOPPED, view.engine.state)
    assertFalse(view.waveform.recording)
  }

  @Test
  fun cancelDiscardsAndContinuingJoinsSegments() {
    command("start")
    JsViews.advance(300)
    // single() also proves that exactly one segment file exists while recording.
    val segment = view.engine.pendingFiles.single()
    command("cancel")
    assertFalse(segment.exists())
    assertEquals(RecordingState.IDLE, view.engine.state)

    // A drag to the left past the threshold cancels too.
    props("enableSlideToCancel" to true, "slideToCancelThresholdDp" to 40.0)
    command("start")
    JsViews.advance(200)
    fun drag(action: Int, x: Float) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
    drag(MotionEvent.ACTION_DOWN, 300f)
    // 30 dp to the left is still short of the 40 dp threshold, so recording goes on. The 41 dp
    // move below crosses it.
    drag(MotionEvent.ACTION_MOVE, 300f - 30 * view.resources.displayMetrics.density)
    assertEquals(RecordingState.RECORDING, view.engine.state)
    drag(MotionEvent.ACTION_MOVE, 300f - 41 * view.resources.displayMetrics.density)
    assertEquals(RecordingState.IDLE, view.engine.state)
    assertEquals(1, events("onSlideCancel").size)

    record(400)
    record(600)
    // The second completion reports about 1000 ms, which is 400 + 600. The second recording
    // carries on from the first instead of starting over.
    val (first, second) = events("onComplete")
    assertEquals(400.0, first["durationMs"] as Double, 150.0)
    assertEquals(1000.0, second["durationMs"] as Double, 150.0)
    val bytes = fileOf(second).readBytes()
    assertEquals(bytes.size - 44, int(bytes, 40))
    // Both segment files stay pending after the joined completion.
    assertEquals(2, view.engine.pendingFiles.size)
  }

  @Test
  fun previewPlaysSeeksAndScrubs() {
    record(1000)
    command("enterPreview")
    JsViews.advance(20)
    assertEquals(ScrubMode.PREVIEW, view.mode)
    assertEquals(1000.0, view.previewPlayer.durationMs.toDouble(), 150.0)
    command("togglePreviewPlayback")
    JsViews.advance(300)
    assertTrue(view.previewPlayer.isPlaying)
    // 300 ms into a 1000 ms recording gives a fraction of about 0.3.
    assertEquals(0.3f, view.waveform.progressFraction, 0.05f)
    assertTrue(events("onPreviewProgress").size >= 8)

    val waveform = view.waveform
    fun touch(action: Int, fraction: Float) =
      waveform.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, waveform.width * fraction, 5f, 0))
    touch(MotionEvent.ACTION_DOWN, 0.5f)
    // A touch down on the waveform pauses playback and seeks to that fraction at once.
    assertFalse(view.previewPlayer.isPlaying)
    assertEquals(view.toPosition(0.5f), view.previewPlayer.position)
    touch(MotionEvent.ACTION_MOVE, 0.8f)
    assertEquals(0.8f, waveform.progressFraction)
    touch(MotionEvent.ACTION_UP, 0.8f)
    // Releasing resumes playback, because it was playing when the scrub began.
    assertTrue(view.previewPlayer.isPlaying)
    assertEquals(view.toPosition(0.8f).toDouble(), events("onPreviewSeek").single()["positionMs"] as Double, 0.0)

    // This toggle pauses, so the seek that follows is checked while stopped.
    command("togglePreviewPlayback")
    command("seekPreview", 200.0)
    JsViews.advance(20)
    assertEquals(200, view.previewPlayer.position)
    // 200 ms of 1000 ms gives a progress fraction of 0.2.
    assertEquals(0.2f, waveform.progressFraction, 0.05f)
    assertTrue(events("onSeek").any { it["positionMs"] == 200.0 })
    command("exitPreview")
    assertEquals(ScrubMode.RECORD, view.mode)
    assertEquals(PlayerState.IDLE, view.previewPlayer.playerState)
  }

  @Test
  fun pcmChunksAreSentWhileTheStreamIsOn() {
    // 100 ms chunks at 16 kHz, 16-bit mono, are 16000 × 0.1 × 2 = 3200 bytes. That is why every
    // chunk but the last must reach 3200.
    props("enablePcmStream" to true, "pcmChunkMs" to 100.0, "outputSampleRate" to 16000.0)
    record(1500)
    val chunks = events("onPcmChunk")
    val data = chunks.map { Base64.decode(it["data"] as String, Base64.DEFAULT) }
    assertTrue(chunks.size >= 3)
    assertTrue(data.dropLast(1).all { it.size >= 3200 })
    assertEquals(listOf(16000.0, 1.0, 2.0), listOf(chunks[0]["sampleRate"], chunks[0]["channels"], chunks[0]["bytesPerSample"]))
    // Every recorded byte goes out, the rest flushed at the stop.
    assertEquals(int(fileOf(events("onComplete").single()).readBytes(), 40), data.sumOf { it.size })

    props("enablePcmStream" to false)
    record(300)
    // With the stream off, a further 300 ms recording adds no chunk.
    assertEquals(chunks.size, events("onPcmChunk").size)
  }

  @Test
  fun wavHeaderCarriesTheDataSizeInBytes() {
    // A 1000-byte data size gives a RIFF size of 1036. The byte rate is 44100 × 2 channels × 2
    // bytes = 176400. The block align at offset 32 is 2 × 2 = 4.
    val header = WaveformConfig.buildWavHeader(1000, 44100, 2, 16)
    assertEquals(listOf(1036, 44100, 176400, 1000), listOf(int(header, 4), int(header, 24), int(header, 28), int(header, 40)))
    assertEquals(4, header[32].toInt())

    val file = File(activity.cacheDir, "segment.wav")
    // 500 ms at 8000 Hz mono 16-bit is about 8000 data bytes, so the check for more than 7000
    // leaves slack for timing.
    val recorder = WavRecorder(view.engine, file, 8000, 1)
    recorder.start()
    JsViews.advance(500)
    recorder.stop(false)
    val bytes = file.readBytes()
    assertTrue(bytes.size > 44 + 7000)
    assertEquals(bytes.size - 44, int(bytes, 40))
    // The RIFF size field counts every byte after its own 8-byte chunk header.
    assertEquals(bytes.size - 8, int(bytes, 4))
  }

  @Test
  fun silenceIsReportedOnceAndEndsTheRecordingOnlyWithAutoStop() {
    JsViews.mic = { 0.0 }
    // 300 ms below -40 dB counts as silence.
    props("silenceTimeoutMs" to 300.0, "silenceThresholdDb" to -40.0)
    command("start")
    JsViews.advance(1000)
    // A full second of silence raises onSilence only once, and without autoStop recording goes on.
    assertEquals(1, events("onSilence").size)
    assertEquals(RecordingState.RECORDING, view.engine.state)
    command("cancel")

    props("autoStopOnSilence" to true)
    command("start")
    JsViews.advance(600)
    assertEquals(2, events("onSilence").size)
    // With autoStop, the silence at about 300 ms ends the recording, which completes normally.
    assertEquals(1, events("onComplete").size)

    JsViews.mic = { t -> 0.5 * sin(2 * PI * 440 * t) }
    record(800)
    // A 440 Hz tone at 0.5 stays above the threshold, so no further silence is reported.
    assertEquals(2, events("onSilence").size)
  }

  @Test
  fun maxDurationEndsAndMinDurationDiscards() {
    props("maxDurationMs" to 400.0)
    command("start")
    JsViews.advance(1000)
    assertEquals(1, events("onMaxDuration").size)
    // The recording completes at about 400 ms even though 1000 ms of clock passed.
    assertEquals(400.0, events("onComplete").single()["durationMs"] as Double, 100.0)

    props("maxDurationMs" to 0.0, "minDurationMs" to 1000.0, "enableContinueRecording" to false)
    record(300)
    assertEquals(1, events("onComplete").size)
    // 300 ms is under the 1000 ms minimum. The recording is dropped with a min-duration error
    // instead of a completion, and the engine returns to IDLE.
    assertEquals("min-duration", events("onError").single()["code"])
    assertEquals(RecordingState.IDLE, view.engine.state)
  }

  @Test
  fun scrubEndResumesOnlyWhatPlayedAndOnlyOnRelease() {
    record(1000)
    command("enterPreview")
    command("togglePreviewPlayback")
    JsViews.advance(100)
    val began = ScrubStepCallback(view, 2)
    val ended = ScrubEndCallback(view, 1)
    began(0.5f)
    // An end with true does not resume playback, even though it was playing before the scrub.
    ended(0.5f, true)
    assertFalse(view.previewPlayer.isPlaying)
    began(0.2f)
    ended(0.2f, false)
    // Playback was paused when this scrub began, so releasing leaves it paused.
    assertFalse(view.previewPlayer.isPlaying)
    view.previewPlayer.resume()
    began(0.3f)
    ended(0.3f, false)
    // Only a released scrub that began during playback resumes it.
    assertTrue(view.previewPlayer.isPlaying)

    val progress = ScrubEndCallback(view, 2)
    view.scrubbing = true
    progress(900, 1000)
    // While scrubbing, progress updates from the player are ignored. The fraction stays at 0.3
    // from the last scrub rather than becoming 0.9.
    assertEquals(0.3f, view.waveform.progressFraction, 0.01f)
    view.scrubbing = false
    progress(5, 0)
    // A total of 0 gives a fraction of 0 instead of dividing by it.
    assertEquals(0f, view.waveform.progressFraction)
  }
}
