package ai.ottermind.mobile

import android.app.Activity
import android.media.AudioRecord
import android.os.Looper
import android.os.SystemClock
import android.view.ViewGroup
import android.widget.LinearLayout
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import expo.modules.kotlin.ViewHost
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import java.util.WeakHashMap
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Does the JS side's part for views through the host's view part, and stands in for the devices a
 * view uses: the microphone (ShadowAudioRecord fed with [mic], paced by the clock) and the player
 * (ShadowMediaPlayer told each WAV file's duration). [advance] lets time run for both.
 */
object JsViews {
  val host: ViewHost get() = (RuntimeEnvironment.getApplication() as MainApplication).viewHost

  /** The microphone's signal, -1..1, at a time in seconds: by default a 440 Hz tone that swells and fades. */
  var mic: (Double) -> Double = { t -> 0.8 * abs(sin(PI * t)) * sin(2 * PI * 440 * t) }

  fun installDevices() {
    // Animation frames wait for the clock, as on a device, rather than running at once: the
    // waveform animates for as long as it records.
    ShadowChoreographer.setPaused(true)
    // Robolectric asks for the source on every read: each recorder keeps its own.
    val sources = WeakHashMap<AudioRecord, ShadowAudioRecord.AudioRecordSource>()
    ShadowAudioRecord.setSourceProvider { record -> synchronized(sources) { sources.getOrPut(record) { micSource(record.sampleRate, record.channelCount) } } }
    ShadowMediaPlayer.setMediaInfoProvider { source ->
      val path = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source) as String
      RandomAccessFile(File(path), "r").use { wav ->
        wav.seek(28)
        val byteRate = Integer.reverseBytes(wav.readInt())
        wav.seek(40)
        ShadowMediaPlayer.MediaInfo((Integer.reverseBytes(wav.readInt()) * 1000L / byteRate).toInt(), 0)
      }
    }
  }

  private fun micSource(rate: Int, channels: Int): ShadowAudioRecord.AudioRecordSource {
    var frame = 0L
    var due = -1L
    return object : ShadowAudioRecord.AudioRecordSource {
      // Gives up to 50 ms of sound once the clock has passed it, as a device does; else 0 after 20 ms.
      override fun readInByteArray(buffer: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
        val frames = min(size / (2 * channels), rate / 20)
        // Sound older than 200 ms is lost, as when a device's buffer overruns while no one reads.
        due = if (due < 0) SystemClock.elapsedRealtimeNanos() else max(due, SystemClock.elapsedRealtimeNanos() - 200_000_000L)
        val giveUp = System.nanoTime() + 20_000_000L
        while (SystemClock.elapsedRealtimeNanos() < due + frames * 1_000_000_000L / rate) {
          if (System.nanoTime() > giveUp) return 0
          Thread.sleep(1)
        }
        due += frames * 1_000_000_000L / rate
        var at = offset
        repeat(frames) {
          val sample = (mic(frame++.toDouble() / rate).coerceIn(-1.0, 1.0) * 32767).toInt()
          repeat(channels) {
            buffer[at++] = sample.toByte()
            buffer[at++] = (sample shr 8).toByte()
          }
        }
        return frames * 2 * channels
      }
    }
  }

  /** Lets [ms] of the clock run in 10 ms steps, with real time between for the recording thread. */
  fun advance(ms: Long) {
    var left = ms
    while (left > 0) {
      val step = min(10L, left)
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
      Thread.sleep(2)
      left -= step
    }
  }

  /**
   * A calls-file entry {"view": name, "props": {...}, "commands": [{"name", "args", "waitMs"}]}:
   * shows the view in [activity], sets its props, sends each command and lets waitMs pass after it,
   * printing each command and each event of the view as a JSON line.
   */
  fun run(activity: Activity, entry: JSONObject) {
    installDevices()
    val name = entry.getString("view")
    val content = activity.requireViewById<ViewGroup>(android.R.id.content)
    val column: ViewGroup = content.findViewWithTag("views") ?: LinearLayout(activity).apply {
      tag = "views"
      orientation = LinearLayout.VERTICAL
      content.addView(this)
    }
    val tag = host.createView(name, activity)
    host.eventListeners += { viewTag, event, body ->
      if (viewTag == tag) println(JsSide.line("view" to name, "tag" to tag, "event" to event, "body" to body))
    }
    column.addView(host.view(tag), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    @Suppress("UNCHECKED_CAST")
    host.updateProps(tag, JsSide.fromJson(entry.optJSONObject("props") ?: JSONObject()) as Map<String, Any?>)
    val commands = entry.optJSONArray("commands") ?: JSONArray()
    for (i in 0 until commands.length()) {
      val command = commands.getJSONObject(i)
      val args = JsSide.fromJson(command.optJSONArray("args") ?: JSONArray()) as List<*>
      println(JsSide.line("view" to name, "tag" to tag, "command" to command.getString("name"), "args" to args))
      host.sendCommand(tag, command.getString("name"), args)
      advance(command.optLong("waitMs", 20))
    }
  }
}

/** RN's Arguments makes native maps, which need RN's native libraries: the host makes Java ones. */
@Implements(Arguments::class)
class ShadowArguments {
  companion object {
    @JvmStatic @Implementation fun createMap(): WritableMap = JavaOnlyMap()

    @JvmStatic @Implementation fun createArray(): WritableArray = JavaOnlyArray()
  }
}
