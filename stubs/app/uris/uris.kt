// Shortened classes of expo-media-library's Uri helpers that the merged classes call: plain stand-ins.
package app.uris

import android.net.Uri

object UriNames {
    @JvmStatic fun fileName(uri: Uri): String = ""
}
