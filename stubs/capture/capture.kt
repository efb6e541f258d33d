// Shortened classes of CameraX's capture result metadata that the merged classes call: plain stand-ins.
package capture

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
