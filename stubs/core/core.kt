// Shortened classes of Compose foundation's text-field core node and CameraX core's capture pieces (requests, results, image proxies, executors) that the merged classes call: plain stand-ins.; and Glide's active-resource reference queue and WifiUtils' timeout handler that the merged classes call: plain stand-ins.
package core

class DirectionalNode(@JvmField val enabled: Boolean = false) {
  @JvmField val tracker = Tracker()

  class Tracker {
    fun update() {}
  }
}

class CameraException(message: String? = null) : Exception(message)

class CameraPresenterState(@JvmField val stateHolder: PresenceStateHolder, @JvmField val handlerThread: android.os.HandlerThread? = null, @JvmField val executor: Any? = null)

class PresenceStateHolder(
  @JvmField val closed: Any? = java.util.concurrent.atomic.AtomicBoolean(false),
  @JvmField val streamState: Any? = null,
  @JvmField val cameraIdCollector: Any? = null,
  @JvmField val sessionHolder: Any? = null,
)

class CaptureRequestParams {
  fun execute() {}
}

class CaptureResult

interface ImageCaptureCallback {
  fun onCaptureResult(result: CaptureResult) {}
}

class ImageCaptureRequest

class ImageProxy(@JvmField val planeList: List<Plane> = emptyList()) {
  fun planes(): List<Plane> = planeList

  fun close() {}

  class Plane(@JvmField val data: java.nio.ByteBuffer) {
    fun buffer(): java.nio.ByteBuffer = data
  }
}

data class RequestKey(@JvmField val id: Int)

class ShutdownExecutor(@JvmField val delegate: java.util.concurrent.ExecutorService) {
  @JvmField val lock = Any()
}

class SentBytesCache {
  @JvmField val referenceQueue = java.lang.ref.ReferenceQueue<Any?>()

  fun onReferenceRemoved(ref: app.dispatch.CachedReference) {}
}

class TimeoutScheduler {
  fun cancel(task: Runnable) {}
}
