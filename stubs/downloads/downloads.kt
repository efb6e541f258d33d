// Shortened classes of react-native-blob-util (its static context and download task) that the merged classes call: plain stand-ins.
package downloads

import android.content.Context
import android.os.Handler

object AppContext {
    lateinit var context: Context
}

class DownloadTask(@JvmField val handler: Handler, @JvmField val downloadId: Long)
