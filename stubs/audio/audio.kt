// Shortened classes of CameraX video's audio source and stream that the merged classes call: plain stand-ins.
package audio

import android.media.AudioManager
import android.media.AudioRecord
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

open class AudioInput {
  @JvmField var state: Any? = null
  @JvmField var callbackExecutor: Executor? = null
  @JvmField var callback: Any? = null
}

class AudioStream(@JvmField val audioRecord: AudioRecord) {
  @JvmField val started = AtomicBoolean(false)
  @JvmField var callback: Any? = null
  @JvmField var callbackExecutor: Executor? = null
  @JvmField var recordingCallback: RecordConfigCallback? = null

  fun ensureOpen() {}
}

class StreamHolder(@JvmField val stream: AudioStream)

class RecordConfigCallback(val stream: AudioStream) : AudioManager.AudioRecordingCallback()
