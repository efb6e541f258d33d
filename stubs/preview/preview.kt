// Shortened classes of CameraX's preview (controller, texture view, capture callback) that the merged classes call: plain stand-ins; and shortened classes of CameraX view's surface preview that the merged classes call: plain stand-ins.
package preview

import android.util.Size
import android.view.SurfaceView
import camera.SurfaceRequest

class PreviewController

class TexturePreview(@JvmField val surfaceRequest: SurfaceRequest)

class CaptureCallback(completer: Any?, captureResult: Any?)

open class SurfaceHandler(@JvmField val preview: SurfacePreview) {
  @JvmField var skipNext: Boolean = false
  @JvmField var surfaceRequest: Any? = null
  @JvmField var onSurfaceDone: Any? = null
  @JvmField var targetSize: Size? = null
  @JvmField var surfaceProvided: Boolean = false

  open fun reset() {}

  open fun tryProvideSurface(): Boolean = false
}

class SurfacePreview(@JvmField val surfaceView: SurfaceView) {
  @JvmField var surfaceHandler = SurfaceHandler(this)
}
