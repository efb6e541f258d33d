// Shortened classes of React Native's settable future and CameraX's futures that the merged classes call: plain stand-ins; Guava's immediate futures; Shortened classes of React Native's settable future and CameraX's futures, and of androidx.concurrent's future completer and a future holder, that the merged classes call: plain stand-ins; and shortened classes of React Native's settable future and CameraX's futures that the merged classes call: plain stand-ins; Guava's immediate futures; and shortened classes of React Native's settable future and CameraX's futures that the merged classes call: plain stand-ins; and shortened classes of Guava's futures helpers that the merged classes call: plain stand-ins.
package futures

import android.graphics.Bitmap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Future
import pending.PendingValue
import results.PendingResult

class Pending {
    @JvmField val latch = CountDownLatch(1)
    @JvmField var result: Bitmap? = null
    @JvmField var error: Exception? = null
}

interface AsyncMapper {
    fun apply(state: Any?): PendingValue
}

interface FutureListener {
    fun onSuccess(result: Any?)
    fun onFailure(t: Throwable)
}

object FutureValues {
    @JvmStatic
    fun immediate(value: Any?): PendingValue = PendingValue(value)
}

object FutureUtils {
    /** An already completed future: here, the value itself. */
    @JvmStatic fun immediate(value: Any?): Any? = value
}

open class CameraSource {
  open fun set(value: Any?): Boolean = false

  open fun setException(t: Throwable): Boolean = false
}

class FutureHolder(@JvmField val future: Future<*>)

class MainThreadTask(val kind: Int, val value: Any?) : PendingResult()

object FutureHelper {
  fun addCallback(future: Any?, callback: Any?, executor: Executor?) {}

  fun wrap(future: Any?): PendingResult = PendingResult()
}
