// Shortened classes of CameraX's capture result metadata that the merged classes call: plain stand-ins.
package capture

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
