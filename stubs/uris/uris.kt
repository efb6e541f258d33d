// Shortened classes of Media3's URI helpers that the merged classes call: plain stand-ins.
package uris

import android.net.Uri

object UriRefs {
    @JvmStatic
    fun of(uri: Uri?): Uri? = uri
}
