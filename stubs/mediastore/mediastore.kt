// Shortened classes of expo-media-library's MediaStore helpers that the merged classes call: stand-ins.
package mediastore

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri

object MediaStoreQuery {
    /** A query of the resolver. */
    @JvmStatic
    fun query(resolver: ContentResolver, uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor? =
        resolver.query(uri, projection, selection, args, sortOrder)
}

object ResultFactory {
    /** An asset of an id and media type. */
    @JvmStatic
    fun create(id: Long, mediaType: Int): Any? = null
}
