package images

import android.graphics.Bitmap
import android.util.LruCache

/** Images rendered at their display size and corner radius, kept in an eighth of the heap. */
object ImageCache {
    val cache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    fun buildKey(url: String, width: Int, height: Int, borderRadius: Int): String =
        "$url|${width}x$height|$borderRadius"
}
