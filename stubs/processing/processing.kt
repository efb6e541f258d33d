// Shortened classes of CameraX core's image processing that the merged classes call: plain stand-ins.
package processing

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import exif.ExifData

class FramePacket(
    @JvmField val data: Any?,
    @JvmField val exif: ExifData?,
    @JvmField val format: Int,
    @JvmField val size: Size,
    @JvmField val cropRect: Rect,
    @JvmField val rotationDegrees: Int,
    @JvmField val sensorToBufferTransform: Matrix,
    @JvmField val captureResult: Any?
)

open class CaptureCallback {
    open fun onCaptureStarted() {}
}

class ProcessingRequest(@JvmField val requestId: Int, @JvmField val callback: CaptureCallback)
