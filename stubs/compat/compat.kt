// Shortened classes of CameraX's API compatibility helpers that the merged classes call: stand-ins that hand on to the real calls.
package compat

import android.media.AudioManager
import android.media.AudioRecord
import java.util.concurrent.Executor

object AudioRecordCompat {
  fun registerCallback(record: AudioRecord, executor: Executor, callback: AudioManager.AudioRecordingCallback?) {
    record.registerAudioRecordingCallback(executor, callback!!)
  }

  fun unregisterCallback(record: AudioRecord, callback: AudioManager.AudioRecordingCallback) {
    record.unregisterAudioRecordingCallback(callback)
  }
}
