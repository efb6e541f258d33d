// Shortened classes of Media3's upstream loading that the merged classes call: plain stand-ins.
package upstream

import android.net.Uri
import loading.ErrorAction
import java.io.IOException

class DataSpec(@JvmField val uri: Uri?)

class StatsDataSource {
    /**
     * Starts as null and nothing here sets it, unlike Media3's StatsDataSource, whose last opened
     * URI starts as Uri.EMPTY and is updated on open.
     */
    @JvmField var lastUri: Uri? = null
    @JvmField var lastHeaders: Map<String, List<String>> = emptyMap()
    @JvmField var bytesRead = 0L
}

interface Loadable

class ParsedLoad(@JvmField val dataSpec: DataSpec, @JvmField val type: Int) : Loadable {
    @JvmField val dataSource = StatsDataSource()
    @JvmField var result: Any? = null
}

interface LoadListener {
    fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean)
    fun onLoadStarted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, retryCount: Int)
    fun onLoadError(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): ErrorAction
    fun onManifestLoaded(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long)
}

object Loader {
    @JvmField val DONT_RETRY_FATAL = ErrorAction(3, -9223372036854775807L, false)
}

class UnexpectedLoadException : IOException()
