// Shortened classes of Media3's upstream parsers, and of media3's load data, that the merged classes call: plain stand-ins.
package loading

import android.net.Uri
import datasource.SourceInputStream

interface UriParser {
    fun readFirstLine(uri: Uri, stream: SourceInputStream): Any
}

/** A load error's action; types 0 and 1 retry. */
class ErrorAction(@JvmField val type: Int, @JvmField val retryDelayMs: Long, @JvmField val resetErrorCount: Boolean) {
    fun isRetry(): Boolean = type == 0 || type == 1
}

class LoadInfo
