// Shortened classes of expo-media-library's asset errors and scan listener that the merged classes call: stand-ins.
package app.assets

import android.media.MediaScannerConnection
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AssetException(message: String, cause: Throwable?) : Exception(message, cause)

/** Resumes the continuation with the scanned path and its new MediaStore Uri. */
class ScanCompletedListener(@JvmField val kind: Int, private val continuation: Continuation<Any?>) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) = continuation.resume(Pair(path, uri))
}
