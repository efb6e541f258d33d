// Shortened classes of androidx.core's view compat that the merged classes call: stand-ins; Shortened classes of androidx.core's view compat that the merged classes call: plain stand-ins; Shortened names of androidx.core view classes that the merged classes call: each names the real class.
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

typealias e0_2 = WindowInsetsAnimationCompat
