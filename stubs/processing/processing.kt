// Shortened classes of CameraX core's image processing, and of CameraX core's image-capture processing (requests, their state, the processor), that the merged classes call: plain stand-ins.
package processing

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import exif.ExifData
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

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

class ProcessingRequest(@JvmField val requestId: Int, @JvmField val callback: CaptureCallback, @JvmField val state: ProcessingRequestState = ProcessingRequestState())

class ProcessingProcessor(@JvmField val executor: Executor = Executor { it.run() }, @JvmField val params: Params = Params()) {
  class Params(
    @JvmField val promise: Any? = null,
    @JvmField val options: Any? = null,
    @JvmField val file: Any? = null,
    @JvmField val view: Any? = null,
    @JvmField val saveOptions: Any? = null,
  )
}

class ProcessingRequestQueue(@JvmField val requests: MutableList<Any?> = ArrayList())

class ProcessingRequestState(@JvmField val processor: ProcessingProcessor = ProcessingProcessor()) {
  @JvmField var done = false
  @JvmField val captureStage = CaptureStage()

  fun setFinal() {}

  class CaptureStage {
    @JvmField val future = CompletableFuture<Any?>()
  }
}

/**
 * run does nothing in this stub, whatever processor, value or kind it holds, whereas the CameraX
 * processing task it imitates carries out its processing step.
 */
class ProcessingTask(@JvmField val processor: ProcessingProcessor, @JvmField val value: Any?, @JvmField val kind: Int) : Runnable {
  override fun run() {}
}
