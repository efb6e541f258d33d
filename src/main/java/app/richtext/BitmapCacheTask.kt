/*
 * Draws a drawable into a new ARGB_8888 bitmap, clipped to a path when one is given, and stores
 * the bitmap in the shared image cache. The key is built from the CacheKey fields, not from this
 * task's own width and height. It is a Runnable, so callers submit it to an executor.
 */
package app.richtext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.Log
import images.ImageCache

internal class BitmapCacheTask(
    private val width: Int,
    private val height: Int,
    private val clipPath: Path?,
    private val drawable: Drawable,
    private val cacheKey: CacheKey,
) : Runnable {

    override fun run() {
        try {
            val bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888,
            )
            val canvas = Canvas(bitmap)
            if (clipPath != null) {
                // Restoring to the saved count in finally removes the clip even if draw throws.
                val checkpoint = canvas.save()
                canvas.clipPath(clipPath)
                try {
                    drawable.draw(canvas)
                } finally {
                    canvas.restoreToCount(checkpoint)
                }
            } else {
                drawable.draw(canvas)
            }
            ImageCache.cache.put(
                ImageCache.buildKey(cacheKey.url, cacheKey.width, cacheKey.height, cacheKey.borderRadius),
                bitmap,
            )
        } catch (e: OutOfMemoryError) {
            // On out-of-memory the error is logged and nothing is cached.
            Log.e("ScaledImageDrawable", "OOM caching bitmap ${width}x${height}")
        }
    }
}
