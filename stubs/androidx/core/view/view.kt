// Shortened classes of androidx.core's view compat and API outlines that the merged classes call: stand-ins (the outline hands on to the real member); Shortened classes of androidx.core's view compat that the merged classes call: plain stand-ins; Shortened names of androidx.core view classes that the merged classes call: each names the real class.
package androidx.core.view

import android.content.ClipData
import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.view.ContentInfo

/** ContentInfoCompat's Compat: the wrapped info, its clip, flags and source. */
interface e_2 {
    fun c(): ContentInfo
    fun d(): ClipData
    fun e(): Int
    fun h(): Int
}

/** An API outline: [o] is ContentResolver.update with no extras. */
object C0_2 {
    @JvmStatic
    fun o(resolver: ContentResolver, uri: Uri, values: ContentValues): Int = resolver.update(uri, values, null)
}

typealias e0_2 = WindowInsetsAnimationCompat
