// Shortened classes of androidx.core's view compat that the merged classes call: plain stand-ins.
package androidx.core.view

import android.content.ClipData
import android.view.ContentInfo

/** ContentInfoCompat's Compat: the wrapped info, its clip, flags and source. */
interface e_2 {
    fun c(): ContentInfo
    fun d(): ClipData
    fun e(): Int
    fun h(): Int
}
