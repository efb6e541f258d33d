/*
 * Runs one deferred action, picked by kind, against target when posted as a Runnable. Each branch
 * casts target to its own type, so a mismatched pair throws ClassCastException when run rather
 * than when built. Most branches are single calls, but kind 13 resets a bandwidth estimator after
 * a network-type change under the tracker's lock. Kind 17 runs a blocking PCM-to-file loop until
 * engine.running turns false, so it needs a thread of its own. Kind 23 saves a string queue to
 * preferences. Any kind outside 0–28 falls through to DeferredStateHolder.
 */
package app.ui2

import receivers.ReceiverHolder
import capture.CaptureHolder
import snapshot.CameraSource
import callbacks.VoidCallback
import network.LocationTracker
import requests.RequestHolder
import broadcast.BroadcastHandler
import power.WakeLockHolder
import session.ClosableHandle
import session.DeferredStateHolder
import common.AppLogger
import helpers.StringUtil
import calls.HttpCall
import queue.HttpRequestBuilder
import processing.ProcessingRequest
import v4.TrackerRef
import app.audio.WavRecorder
import measure.MeasuringView
import relayout.RelayoutView

import android.content.Context
import android.content.SharedPreferences
import android.os.PowerManager
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.lifecycle.Lifecycle
import androidx.core.math.MathUtils
import androidx.lifecycle.ProcessLifecycleOwner

import com.facebook.react.bridge.Promise
import com.facebook.react.fabric.mounting.SurfaceMountingManager
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.modules.debug.DevMenuModule
import com.facebook.react.modules.debug.DevSettingsModule
import com.facebook.react.modules.devloading.DevLoadingModule
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.Z_2
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.H_2
import com.reactlibrary.rnwifi.RNWifiModule
import com.swmansion.worklets.AndroidUIScheduler

import textinput.FocusableEditText
import floating.FloatingView
import deviceevents.DeviceEventTarget
import pager.IndexedPagerView

import java.io.RandomAccessFile
import java.util.ArrayDeque
import java.util.Locale

import kotlin.math.absoluteValue

class DeferredActionRunner(val kind: Int, val target: Any) : Runnable {
  override fun run() {
    when (kind) {
      0 -> (target as TextInputLayout).e.requestLayout()
      1 -> (target as DeviceEventTarget).invokeDefaultOnBackPressed()
      2 -> {
        // The target may be null, in which case nothing is focused; FocusableEditText gets its own
        // focus() instead of requestFocus().
        val view = target as EditText?
        if (view is FocusableEditText) view.focus() else view?.requestFocus()
      }
      3 -> {
        // With no pending request, nothing is logged and no callback fires.
        val request = ((target as CaptureHolder).requestHolder as RequestHolder).request as ProcessingRequest?
        request?.let { captureRequest ->
          AppLogger.log("ProcessingRequest", "onCaptureStarted: request ID = ${captureRequest.requestId}")
          captureRequest.callback.onCaptureStarted()
        }
      }
      4 -> (target as DevMenuModule).reload()
      5 -> (target as DevSettingsModule).reload()
      6 -> {
        val view = target as FloatingView?
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
      }
      7 -> (target as DevLoadingModule).hide()
      8 -> (target as UIManagerModule).getUIImplementation()
      9 -> {
        val holder = target as ReceiverHolder
        (holder.context as Context).unregisterReceiver(holder.receiver as BroadcastHandler)
      }
      10 -> {
        val handler = target as BroadcastHandler
        if (handler.registration.active) handler.listener.owner.applyStateChange(3, false)
      }
      // Measures again at the current width and height with EXACTLY, then lays out at the current
      // bounds, forcing a layout pass without changing size.
      11 -> (target as RelayoutView).apply {
        measure(
          View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        layout(left, top, right, bottom)
      }
      12 -> (target as IndexedPagerView).setDidSetInitialIndex(true)
      13 -> {
        // When get() returns null, the whole network update is skipped.
        val ref = (target as LocationTracker).listenerRef.get() as TrackerRef?
        if (ref != null) {
          val networkObserver = target.observer
          val netType = networkObserver.getNetworkType()
          ref.tracker.run {
            // Holding the tracker's monitor keeps the type, the counters and the sample window
            // consistent for other synchronized users.
            synchronized(this) {
              // React to the first known network type, or to any change when resets are allowed
              if (networkType == 0 || allowNetworkTypeReset) {
                // Also runs when the type is unchanged but no country code has been resolved yet.
                if (networkType != netType || countryCode == null) {
                  networkType = netType
                  // Types 1, 0 and 8 still update networkType but skip the country lookup and the
                  // estimator reset.
                  if (netType != 1 && netType != 0 && netType != 8) {
                    if (countryCode == null) {
                      val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                      val networkCountryIso = telephonyManager?.networkCountryIso
                      // Prefers the network's country ISO and falls back to the default locale's
                      // country, both upper-cased.
                      countryCode = if (networkCountryIso != null && !TextUtils.isEmpty(networkCountryIso)) {
                        StringUtil.toUpperInvariant(networkCountryIso)
                      } else {
                        StringUtil.toUpperInvariant(Locale.getDefault().country)
                      }
                    }
                    bitrateEstimate = initialBitrateEstimate(netType)
                    val currentTime = SystemClock.elapsedRealtime()
                    // With no open streams the reported duration is 0; otherwise it is the time
                    // since the sample started, truncated to Int.
                    val duration = if (streamCount <= 0) 0 else (currentTime - sampleStartTimeMs).toInt()
                    // The closing sample is reported with the new estimate before the counters
                    // below are zeroed.
                    notifyBandwidthSample(sampleBytesTransferred, bitrateEstimate, duration)
                    sampleStartTimeMs = currentTime
                    sampleBytesTransferred = 0L
                    totalElapsedMs = 0L
                    totalBytes = 0L
                    // Empties the sample window so samples from the old network cannot sway the
                    // new estimate.
                    sampleWindow.run {
                      samples.clear()
                      currentSortOrder = -1
                      nextSampleIndex = 0
                      totalWeight = 0
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Locks the holder and releases only when a wake lock is present.
      14 -> synchronized(target as WakeLockHolder) {
        (target.wakeLock as PowerManager.WakeLock?)?.release()
      }
      15 -> (target as HttpCall).execute()
      16 -> {
        val owner = target as ProcessLifecycleOwner
        val registry = owner.f
        // ON_PAUSE is dispatched only when b is 0. ON_STOP needs a to be 0 and c set, either here
        // or earlier, so in this run stop never comes before pause.
        if (owner.b == 0) {
          owner.c = true
          registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        if (owner.a == 0 && owner.c) {
          registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
          owner.d = true
        }
      }
      17 -> {
        val engine = target as WavRecorder
        var totalPcmBytes: Int
        val buffer = ByteArray(engine.bufferSize)
        val sampleRate = engine.sampleRate
        val channels = engine.channelCount

        try {
          RandomAccessFile(engine.outputFile, "rw").use { stream ->
            // Leave room for the 44-byte WAV header
            stream.seek(44L)
            while (engine.running) {
              if (engine.paused) {
                // While paused, the loop polls every 20 ms without reading, so a change to running
                // is still noticed.
                Thread.sleep(20L)
                continue
              }
              // A zero or negative result writes nothing and the loop simply reads again.
              val readLen = engine.audioRecord.read(buffer, 0, buffer.size)
              if (readLen > 0) {
                stream.write(buffer, 0, readLen)
                // samplesWritten counts 2-byte samples. For example, 1000 samples plus a 512-byte
                // read gives 2512 bytes, and samplesWritten becomes 1256.
                totalPcmBytes = engine.samplesWritten * 2 + readLen
                engine.samplesWritten = totalPcmBytes / 2

                // Peak of the 16-bit little-endian samples
                var maxAmplitude = 0
                var i = 0
                while (i + 1 < readLen) {
                  // Masks the low byte and sign-extends the high byte to form a signed 16-bit
                  // sample. Bytes 0x00, 0x80 give -32768, so 32768. An odd trailing byte is
                  // skipped.
                  val sample = ((buffer[i].toInt() and 0xFF) or (buffer[i + 1].toInt() shl 8)).absoluteValue
                  if (sample > maxAmplitude) maxAmplitude = sample
                  i += 2
                }
                // Clamped because 32768/32767 is slightly above 1.
                engine.peakLevel = MathUtils.clamp(maxAmplitude / 32767f, 0f, 1f)
              }
            }
          }
        } catch (e: Exception) {
          // Any failure, including one from seek or write, ends the loop; it is logged and not
          // rethrown.
          Log.e("WaveformRecEngine", "WAV writer crashed", e)
        }
      }
      18 -> (target as MeasuringView).measureAndLayout()
      19 -> (target as SurfaceMountingManager).stopSurface()
      20 -> (target as Z_2).invoke()
      21 -> (target as Z_2).invoke()
      22 -> (target as VoidCallback).invoke()
      23 -> {
        val holder = target as HttpRequestBuilder
        // Other code that locks the same queue cannot change it mid-join, and commit() writes
        // synchronously. For example, ["a","b"] with separator "|" is stored as "a|b|".
        synchronized(holder.queue as ArrayDeque<String>) {
          // Each item is followed by the separator
          (holder.preferences as SharedPreferences)
            .edit()
            .putString(holder.key as String, (holder.queue as ArrayDeque<String>).joinToString("") { it + (holder.separator as String) })
            .commit()
        }
      }
      24 -> {
        val service = target as H_2
        Log.w("FirebaseMessaging", "Service took too long to process intent: ${service.a.action} finishing.")
        service.b.d(null)
      }
      25 -> RNWifiModule.e(target as Promise)
      26 -> AndroidUIScheduler.a(target as AndroidUIScheduler)
      27 -> (target as CameraSource).fail(Exception("Failed to snapshot: OpenGLRenderer not ready."))
      28 -> (target as ClosableHandle).close()
      else -> {
        // Also reached by negative kinds; dirty is set first so that refresh() sees it.
        val timer = target as DeferredStateHolder
        timer.dirty = true
        timer.refresh()
      }
    }
  }
}
