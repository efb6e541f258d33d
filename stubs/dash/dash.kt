// Shortened classes of Media3's DASH source that the merged classes call: plain stand-ins.
package dash

import android.net.Uri
import android.os.Handler
import android.os.Looper
import events.LoadEventInfo
import manifest.DashManifest
import upstream.ParsedLoad
import java.io.IOException

class Iso8601Parser

class LoadEvents {
    /**
     * These reports reach no listener here, unlike Media3's event dispatcher, which forwards them
     * to registered listeners.
     */
    fun loadStarted(info: LoadEventInfo, dataType: Int, trackType: Int, format: Any?, selectionReason: Int, selectionData: Any?, startMs: Long, endMs: Long, retryCount: Int) {}
    fun loadCompleted(info: LoadEventInfo, dataType: Int, trackType: Int, format: Any?, selectionReason: Int, selectionData: Any?, startMs: Long, endMs: Long) {}
    fun loadError(info: LoadEventInfo, dataType: Int, error: IOException, wasCanceled: Boolean) {}
}

class ErrorPolicy {
    /**
     * Always 0 here, unlike Media3's default load error policy, which asks for at least 3 retries.
     */
    fun minRetryCount(dataType: Int): Int = 0
}

open class DashSource {
    @JvmField var events = LoadEvents()
    @JvmField var manifest: DashManifest? = null
    @JvmField var staleReloadAttempt = 0
    @JvmField var errorPolicy = ErrorPolicy()
    @JvmField var handler = Handler(Looper.getMainLooper())
    @JvmField var refreshRunnable = Runnable {}
    @JvmField var fatalError: IOException? = null
    @JvmField var loadPending = false
    @JvmField var loadStartMs = 0L
    @JvmField var loadEndMs = 0L
    @JvmField var firstPeriodId = 0
    @JvmField val uriLock = Any()
    @JvmField var manifestUri: Uri? = null
    @JvmField var elapsedRealtimeOffsetMs = 0L
    @JvmField var expiredPublishTimeUs = 0L

    open fun loadNtpTimeOffset() {}
    open fun resolveTimingHttp(utcTiming: Any?, parser: Any?) {}
    open fun onTimingError(error: IOException) {}
    open fun processManifest(scheduleRefresh: Boolean) {}
    open fun onLoadCanceled(loadable: ParsedLoad, elapsedRealtimeMs: Long, loadDurationMs: Long) {}
}
