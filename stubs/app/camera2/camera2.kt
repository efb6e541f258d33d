// Shortened classes and steps of CameraX camera-pipe's camera opener, and an overlay helper, that the merged classes call: plain stand-ins.
package app.camera2

import app.camera.metadata.CameraMetadataSnapshot
import app.camera.pipe.CameraThreads
import errors.CameraErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Metadata loading, camera opening and every step function return null or do nothing;
 * CameraOpenConfig ignores all its constructor arguments.
 */
class CameraMetadataSource(@JvmField val threads: CameraThreads = CameraThreads()) {
  @JvmField val cache = HashMap<String, Any?>()

  fun loadMetadata(cameraId: String): CameraMetadataSnapshot? = null
}

class CameraErrorHandler

class DeviceQuirkSet

class OpenCallbacks

class OpenOptions

class CameraOpenConfig(
  cameraId: String,
  metadata: CameraMetadataSnapshot,
  attempt: Int,
  requestTimestamp: Long,
  clock: Any?,
  errorHandler: Any?,
  callbacks: OpenCallbacks,
  quirks: Any?,
  threads: Any?,
  options: OpenOptions,
  primaryOption: Any?,
  secondaryOption: Any?,
) {
  fun open(scope: CoroutineScope): Any? = null
}

class MainThreadTask

data class CameraOpenResult(@JvmField val errorCode: CameraErrorCode? = null)

suspend fun bindToCamera(owner: CameraController, cameraId: String, task: MainThreadTask): Any? = null

suspend fun loadTask(task: MainThreadTask): Any? = null

suspend fun monitorTask() {}

suspend fun pollOwner(owner: CameraController) {}

fun onCameraBound(cameraId: String, result: Any?): CameraOpenResult? = null

fun onTaskLoaded(cameraId: String, result: Any?): CameraOpenResult? = null

fun onMonitorFinished(bindJob: Deferred<Any?>?, task: MainThreadTask): CameraOpenResult? = null

class RenderResult
object ViewOverlayHelper {
  @JvmStatic fun attach(id: Int, rootView: android.view.View, container: android.view.ViewGroup) {}
}
