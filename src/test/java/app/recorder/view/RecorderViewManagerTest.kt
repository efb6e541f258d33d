/*
 * Creates a recorder view through the JS view host inside a resumed MainActivity and pushes one
 * map of props to it. It then reads back the waveform, the recording engine settings and the
 * view's own fields. The second test sends the same keys with null values and checks that each
 * prop falls back to its default. JUnit builds a new test instance per method, so each test gets
 * its own activity, tag and view.
 */
package app.recorder.view

import ai.ottermind.mobile.JsViews
import ai.ottermind.mobile.MainActivity
import android.graphics.Color
import android.view.View
import app.audio.FutureBarStyle
import app.audio.PlaybackController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecorderViewManagerTest {
  /**
   * setup() takes the activity through creation to the resumed, visible state before any view is
   * made in it.
   */
  private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
  /**
   * createView returns a tag rather than the view, and every later update goes through the host
   * with this tag.
   */
  private val tag = JsViews.host.createView(RecorderViewManager.NAME, activity)
  private val view = JsViews.host.view(tag) as PlaybackController
  /**
   * Size props are given in dp while the waveform stores pixels, so expected sizes are multiplied
   * by this density.
   */
  private val density = view.resources.displayMetrics.density

  /**
   * Every number here is a Double, while the assertions expect Int or Float back, so the prop
   * setters must convert each one.
   */
  private val props = mapOf(
    "barWidth" to 5.0, "barGap" to 1.0, "barRadius" to 2.0, "playedBarColor" to Color.GREEN.toDouble(),
    "futureBarStyle" to "slide-in", "samplesPerSecond" to 20.0, "meterUpdatesPerSecond" to 10.0,
    "outputFormat" to "m4a", "outputSampleRate" to 16000.0, "outputBitrate" to 64000.0, "outputChannels" to 2.0,
    "minDurationMs" to 500.0, "maxDurationMs" to 60000.0, "silenceThresholdDb" to -40.0, "silenceTimeoutMs" to 2000.0,
    "autoStopOnSilence" to true, "enablePcmStream" to true, "pcmChunkMs" to 100.0, "enableContinueRecording" to false,
    "enablePreview" to false, "showTime" to false, "timeMode" to "remaining", "showBackground" to false,
    "containerBorderRadius" to 4.0, "enableSlideToCancel" to true, "slideToCancelThresholdDp" to 40.0,
    "backgroundNotificationTitle" to "Recording", "controlledState" to "idle")

  /**
   * Reads the engine's settings in the same order as the two expected lists below.
   */
  private fun engine() = with(view.engine) {
    listOf(format, sampleRate, bitrate, channels, minDurationMs, maxDurationMs, silenceTimeoutMs, chunkDurationMs,
      updateRate, silenceThresholdDb, stopOnSilence, streamingEnabled, continueRecording)
  }

  @Test
  fun propsReachTheViewThroughTheDelegate() {
    JsViews.host.updateProps(tag, props)
    assertEquals(5 * density, view.waveform.barWidthPx)
    assertEquals(2 * density, view.waveform.barRadiusPx)
    assertEquals(Color.GREEN, view.waveform.playedBarColor)
    assertEquals(FutureBarStyle.SLIDE_IN, view.waveform.futureBarStyle)
    assertEquals(20, view.waveform.samplesPerSecond)
    // In order: m4a, 16000 Hz, 64000 bit/s, two channels, 500 and 60000 ms limits, a 2000 ms
    // silence timeout, 100 ms chunks from pcmChunkMs, 10 updates from meterUpdatesPerSecond, -40
    // as a Float, then autoStopOnSilence, enablePcmStream and enableContinueRecording.
    assertEquals(listOf("m4a", 16000, 64000, 2, 500, 60000, 2000, 100, 10, -40f, true, true, false), engine())
    // showTime false takes the time text out of the layout (GONE), rather than leaving an
    // invisible gap.
    assertEquals(View.GONE, view.timeText.visibility)
    // showBackground false leaves no background drawable at all.
    assertNull(view.background)
    assertEquals(listOf(false, true, 40f, "Recording", "idle", "remaining"),
      listOf(view.enablePreview, view.enableSlideToCancel, view.slideToCancelThresholdDp,
        view.backgroundNotificationTitle, view.controlledState, view.timeMode))
  }

  @Test
  fun clearedPropsTakeTheDelegatesDefaults() {
    JsViews.host.updateProps(tag, props)
    // Same keys with null values: a cleared prop must reset to its default, not keep the value set
    // just before.
    JsViews.host.updateProps(tag, props.mapValues { null })
    assertEquals(3 * density, view.waveform.barWidthPx)
    assertEquals(2 * density, view.waveform.barGapPx)
    assertEquals(-1f, view.waveform.barRadiusPx)
    assertEquals(Color.WHITE, view.waveform.playedBarColor)
    assertEquals(FutureBarStyle.HIDDEN, view.waveform.futureBarStyle)
    assertEquals(12, view.waveform.samplesPerSecond)
    // Defaults in the same order: wav, 44100 Hz, 128000 bit/s, one channel, zero limits and
    // timeout, 200 ms chunks, 30 updates and -160 dB. Stop on silence and streaming are off, and
    // continue recording is on.
    assertEquals(listOf("wav", 44100, 128000, 1, 0, 0, 0, 200, 30, -160f, false, false, true), engine())
    assertEquals(View.VISIBLE, view.timeText.visibility)
    // Clearing showBackground brings a background back, the preview flag returns to true and slide
    // to cancel to false.
    assertTrue(view.background != null && view.enablePreview && !view.enableSlideToCancel)
    assertEquals(80f, view.slideToCancelThresholdDp)
    assertEquals(16f, view.containerRadiusDp)
    // The notification title has no default and returns to null.
    assertNull(view.backgroundNotificationTitle)
  }
}
