// Shortened classes of CameraX camera-pipe's camera availability monitor that the merged classes call: plain stand-ins; CameraX camera2's camera handle that the merged classes call: plain stand-ins.
package cameraimpl

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import java.util.concurrent.Executor

open class AvailabilityListener : CameraManager.AvailabilityCallback()

open class CameraAvailabilityCallback : CameraManager.AvailabilityCallback()

class CameraAvailabilityMonitor(@JvmField val cameraManager: CameraManager)

class CameraEvent

interface CameraHandle {
    fun addCallback(executor: Executor, callback: Any) {}
}

typealias CameraMetadataImpl = androidx.camera.camera2.pipe.CameraMetadata

fun <T> CameraMetadataImpl.read(key: CameraCharacteristics.Key<T>): T? = get(key)
