// Shortened classes of expo-media-library's albums that the merged classes call: stand-ins.
package albums

import android.net.Uri

/** An album's file: its MIME type and MediaStore id. */
class AlbumFile(@JvmField val mimeType: String?, @JvmField val id: Int)

/** The MediaStore Files URI of external storage. */
object DefaultMediaUri {
    @JvmField
    val uri: Uri = database.g_2.a
}
