// Shortened classes of CameraX's capture result metadata, and of CameraX's capture callbacks and stream state, that the merged classes call: plain stand-ins; CameraX's capture sinks and options: plain stand-ins.
package capture

import android.hardware.camera2.CameraCaptureSession
import camerastate.StateSource
import java.nio.ByteBuffer

enum class CaptureSource { UNKNOWN }
enum class CaptureStatus { UNKNOWN }
enum class CaptureFormat { UNKNOWN }
enum class CaptureStrategy { DEFAULT }

interface CaptureInfo {
    fun sourceType(): CaptureSource
    fun status(): CaptureStatus
    fun format(): CaptureFormat
    fun getTimestamp(): Long
    fun level(): Int
    fun strategy(): CaptureStrategy
}

class CaptureError(@JvmField val code: Int, message: String, cause: Throwable?) : Exception(message, cause)

class PlaneData(@JvmField val buffer: ByteBuffer)

open class ImageFrame(@JvmField val planes: Array<PlaneData>) {
    open fun close() {}
}

interface StateProvider {
    fun getDefaultValue(): StateSource
}

class CaptureHolder(@JvmField val requestHolder: Any?)

class CameraStreamState {
  @JvmField var active = false
  @JvmField val lock = Any()
  @JvmField var lastValue: Any? = null
  @JvmField var counter = 0
  @JvmField val entries = ArrayList<Any?>()
}

class CaptureCallbackWrapper(@JvmField val callback: CameraCaptureSession.CaptureCallback)

class CaptureSink

class CaptureOptions
