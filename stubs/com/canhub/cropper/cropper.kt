// Shortened members of the CanHub image cropper that the merged classes call: plain stand-ins; and classes of the CanHub image cropper, called by shortened member names, that the merged classes call: plain stand-ins.
package com.canhub.cropper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import java.lang.ref.WeakReference

/** The crop view: its jobs ([L], [K]), its listener ([B]) and callback ([A]), its image state. */
class CropImageView {
    @JvmField
    var L: Any? = null

    @JvmField
    var K: Any? = null

    @JvmField
    var B: Any? = null

    @JvmField
    var A: Any? = null

    @JvmField
    var j: Int = 0

    @JvmField
    var l: Boolean = false

    @JvmField
    var m: Boolean = false

    var cropPoints: FloatArray = FloatArray(0)

    var cropRect: Rect? = null

    var wholeImageRect: Rect? = null

    var rotatedDegrees: Int = 0

    fun h() {}

    fun f(bitmap: Bitmap?, resource: Int, uri: Uri?, sampleSize: Int, degrees: Int) {}
}

class BitmapCroppingWorkerJob {
    @JvmField
    val b = WeakReference<CropImageView>(null)

    class Result(@JvmField val a: Bitmap?, @JvmField val b: Uri?, @JvmField val c: Exception?, @JvmField val d: Int)
}

class BitmapLoadingWorkerJob {
    @JvmField
    val e = WeakReference<CropImageView>(null)

    class Result(
        @JvmField val a: Uri?,
        @JvmField val b: Bitmap?,
        @JvmField val c: Int,
        @JvmField val d: Int,
        @JvmField val e: Boolean,
        @JvmField val f: Boolean,
        @JvmField val g: Exception?,
    )
}

class CropImageOptions {
    @JvmField
    var initialCropWindowRectangle: Rect? = null

    @JvmField
    var initialRotation: Int = 0

    @JvmField
    var skipEditing: Boolean = false
}

open class CropImageActivity : Activity() {
    @JvmField
    val cropImageOptions = CropImageOptions()

    @JvmField var D: Uri? = null
    @JvmField var E: ActivityLauncher = ActivityLauncher()
    @JvmField var F: ActivityLauncher = ActivityLauncher()

    @JvmField
    var cropImageView: CropImageView? = null

    fun cropImage() {}

    fun setResult(uri: Uri?, error: Exception?, sampleSize: Int) {}
}

// An activity-result launcher: c launches it with its input.
open class ActivityLauncher {
  open fun c(input: Any?) {}
}
