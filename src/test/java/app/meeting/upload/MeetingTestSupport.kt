package app.meeting.upload

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The test side of meeting recording: a recording file, and WorkManager in test mode with its queued work run. */
object MeetingTestSupport {
  /** [frames] ADTS frames of [frameLength] bytes each, 48 kHz (rate index 3), with one raw block. */
  fun adts(frames: Int, frameLength: Int = 100, rateIndex: Int = 3, crc: Boolean = false): ByteArray =
    ByteArray(frames * frameLength).also { bytes ->
      for (f in 0 until frames) {
        val at = f * frameLength
        bytes[at] = 0xff.toByte()
        bytes[at + 1] = (if (crc) 0xf0 else 0xf1).toByte()
        bytes[at + 2] = (0x40 or (rateIndex shl 2)).toByte()
        bytes[at + 3] = (0x80 or (frameLength shr 11)).toByte()
        bytes[at + 4] = (frameLength shr 3).toByte()
        bytes[at + 5] = ((frameLength and 7) shl 5 or 0x1f).toByte()
        bytes[at + 6] = 0xfc.toByte()
        for (i in 7 until frameLength) bytes[at + i] = (f + i).toByte()
      }
    }

  /** Writes [bytes] to [name] in the app's files folder and gives its file URI. */
  fun recording(context: Context, name: String, bytes: ByteArray): String =
    File(context.filesDir, name).apply { writeBytes(bytes) }.toURI().toString()

  /** Also puts the device on an unmetered network, as on Wi-Fi: upload work waits on a metered one. */
  fun initWorkManager(context: Context) {
    setNetwork(context, unmetered = true)
    WorkManagerTestInitHelper.closeWorkDatabase()
    WorkManagerTestInitHelper.initializeTestWorkManager(
      context, Configuration.Builder().setMinimumLoggingLevel(Log.WARN).setExecutor(SynchronousExecutor()).build())
  }

  fun setNetwork(context: Context, unmetered: Boolean) {
    val manager = context.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    if (unmetered) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
  }

  /** Runs the queued work, and what it queues or retries, as if the network were up and delays over. */
  fun runQueuedWork(context: Context, rounds: Int = 20) {
    val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
    repeat(rounds) {
      val queued = WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
      if (queued.isEmpty()) return
      queued.forEach {
        driver.setAllConstraintsMet(it.id)
        driver.setInitialDelayMet(it.id)
      }
    }
  }
}
