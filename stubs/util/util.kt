// Shortened classes of Media3's utilities, and of kotlin-reflect's member scan, Compose's size packing and slot paths, and a collection helper, that the merged classes call: stand-ins, the log being Android's; plain stand-ins; Media3's utilities, and of kotlin-reflect's member scan, Compose's size packing and slot paths, that the merged classes call: stand-ins, the log being Android's; plain stand-ins; Media3's utilities that the merged classes call: stand-ins, the log being Android's; CameraX's logger, handing on to Log; Shortened classes of Media3's utilities, and of kotlin-reflect's member scan, Compose's size packing and slot paths, a collection helper, CameraX's logger, preconditions and frame recorder, that the merged classes call: stand-ins, the log being Android's; plain stand-ins; and shortened classes of Media3's utilities, kotlin-reflect's member scan, Compose's size packing and slot paths, a collection helper, CameraX's logger (handing on to Log), preconditions and event forwarding that the merged classes call: stand-ins, the log being Android's; plain stand-ins.
package util

import java.time.OffsetDateTime
import parsing.ParseError

typealias Log = android.util.Log

object Util {
    /** Parses an xs:dateTime value to milliseconds since the epoch; a value that fails to parse throws ParseError. */
    @JvmStatic
    fun parseXsDateTime(value: String): Long = try {
        OffsetDateTime.parse(value).toInstant().toEpochMilli()
    } catch (e: java.time.format.DateTimeParseException) {
        throw ParseError("Invalid date/time format: $value", e)
    }
}

object MemberScanner {
  @JvmStatic fun functions(kClass: Any?): List<ScannedFunction> = emptyList()
}

class ScannedFunction(@JvmField val annotations: List<Annotation> = emptyList(), @JvmField val returnType: Any? = null)

object SizePacking {
  @JvmStatic fun pack(value: Long): Long = value
}

object SlotPaths {
  @JvmStatic fun collect(reader: Any?, group: Int, slot: Int?): List<Any?> = emptyList()
}

object CollectionUtils {
    @JvmStatic
    fun asNode(item: Any?): Any? = item

    fun <T> singletonList(value: T): List<T> = java.util.Collections.singletonList(value)
}

object AppLogger {
    @JvmStatic fun debug(tag: String, message: String) { Log.d(tag, message) }
    @JvmStatic fun warn(tag: String, message: String) { Log.w(tag, message) }

    @JvmStatic fun error(tag: String, message: String, error: Throwable?) { Log.e(tag, message, error) }
    /** CameraX camera-pipe's debug switch. */
    @JvmStatic fun isLoggable(tag: String): Boolean = androidx.camera.camera2.pipe.core.Log.DEBUG_LOGGABLE
}

object CameraPreconditions {
  /** Throws IllegalStateException with [message] when [condition] is false. */
  @JvmStatic fun checkState(message: String, condition: Boolean) = check(condition) { message }
}

object FrameRecorder {
  @JvmStatic fun notifyFrames(listener: Any?, frames: android.util.LongSparseArray<*>) {}
}

object EventForwarder {
  fun forward(sink: Any?, event: Any?) {}
}
