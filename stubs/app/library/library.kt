// Shortened classes of expo-media-library's asset save operation that the merged classes call: plain stand-ins.
package app.library

import android.net.Uri

class MediaSaveOperation(@JvmField val contextRef: Any?, @JvmField val permissionGuard: Any?) {
    fun createAsset(uri: Uri): Any? = null
}
