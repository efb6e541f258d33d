package app.image

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

object ImageUtils {
    /** Decodes [file], read through [contentResolver]; null where its bytes are no image. */
    fun loadBitmap(contentResolver: ContentResolver, file: File): Bitmap? =
        contentResolver.openInputStream(Uri.fromFile(file))?.use { BitmapFactory.decodeStream(it) }
}
