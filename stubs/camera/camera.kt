// Shortened classes of CameraX's camera-camera2 pipe request listeners that the merged classes call: plain stand-ins; CameraX's capture result, capture callback and surface request that the merged classes call: plain stand-ins; Shortened classes of CameraX's camera-camera2 pipe request listeners, and of CameraX's session controller, capture requests and session config, that the merged classes call: plain stand-ins; and shortened classes of CameraX's camera-camera2 pipe request listeners that the merged classes call: plain stand-ins; CameraX's capture result, capture callback and surface request that the merged classes call: plain stand-ins; and shortened classes of CameraX's state indexes that the merged classes call: stand-ins.
package camera

import android.view.Surface
import java.util.concurrent.Executor

interface RenderKey

interface RenderOptions

interface CameraSessionCallback {
    fun applyOptions(key: RenderKey, token: Long, options: RenderOptions)
    fun deliverResult(key: RenderKey, token: Long, result: app.camera2.RenderResult)
}

interface CaptureResult

interface ImageCaptureCallback

class SurfaceRequest {
    fun provideSurface(surface: Surface, executor: Executor, consumer: Any) {}
}

class SessionController {
  fun submit(executor: Executor, request: CaptureRequestParams) {}
}

class CaptureRequestParams

class SessionConfig

object StateIndex {
  // The state's index: an enum's ordinal, or the state number itself.
  fun indexOf(state: Any?): Int = when (state) {
    is Enum<*> -> state.ordinal
    is Int -> state
    else -> -1
  }
}
