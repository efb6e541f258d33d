/*
 * Loads a bitmap from imageFile on the IO dispatcher, center-crops it to the aspect ratio of width
 * by height, and scales it to exactly that size. The result is returned paired with itself, and a
 * trace section wraps the whole decode.
 */
package app.image

import android.content.ContentResolver
import android.graphics.Bitmap
import android.os.Trace
import androidx.core.graphics.scale
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.roundToInt

open class ImageDecoder(val width: Int, val height: Int, val imageFile: File) {

    open suspend fun decodeImage(contentResolver: ContentResolver) = withContext(Dispatchers.IO) {
        Trace.beginSection("[ExpoImage] ImageRequest.decodeImage")
        try {
            val imageData = ImageUtils.loadBitmap(contentResolver, imageFile)
            // Zero dimensions are rejected along with null, since they would divide by zero in the
            // ratio below.
            if (imageData == null || imageData.height == 0 || imageData.width == 0) {
                throw Exceptions.ImageDecodeFailed()
            }
            val imageHeight = imageData.height
            val imageWidth = imageData.width

            if (imageHeight == height && imageWidth == width) {
                // Already the requested size; return it unscaled.
                return@withContext imageData to imageData
            }
            // Compares the source's height/width with the target's. For example, a 400x200 source
            // and a 100x100 target give a ratio of 0.5, so the width factor is 0.5 and the height
            // factor is 1.0. That yields a 200x200 crop at x=100, y=0, which is then scaled to
            // 100x100.
            val ratio = (imageHeight.toDouble() / imageWidth.toDouble()) / (height.toDouble() / width.toDouble())
            val widthCropRatio = if (ratio < 1) ratio else 1.0
            val heightCropRatio = if (ratio <= 1) 1.0 else 1 / ratio
            val croppedBitmap = Bitmap.createBitmap(
                /* source = */
                imageData,
                /* x = */
                max(0, ((imageWidth - (imageWidth * widthCropRatio)) / 2).roundToInt()),
                /* y = */
                max(0, ((imageHeight - (imageHeight * heightCropRatio)) / 2).roundToInt()),
                /* width = */
                (imageWidth * widthCropRatio).roundToInt(),
                /* height = */
                (imageHeight * heightCropRatio).roundToInt()
            )

            val scaledBitmap = croppedBitmap.scale(width, height)
            scaledBitmap to scaledBitmap
        } finally {
            // In finally so the trace section closes even when loading or cropping throws.
            Trace.endSection()
        }
    }
}
