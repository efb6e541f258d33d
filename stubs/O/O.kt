// Shortened classes of CameraX's camera-core that the merged classes call: plain stand-ins, and the real ImageCaptureException; and shortened classes of CameraX's camera-core that the merged classes call: plain stand-ins; and shortened classes of CameraX's surface requests that the merged classes call: plain stand-ins.
package O

import android.util.Size
import java.util.concurrent.CompletableFuture

/** CameraIdentifier: [a] is the system camera id. */
class q_2(@JvmField val a: String) {
    override fun toString(): String = a
}

typealias b0_2 = androidx.camera.core.ImageCaptureException

// A completer and the future it completes.
class Completer {
  @JvmField val future: CompletableFuture<Any?> = CompletableFuture()

  fun complete(value: Any?): Boolean = future.complete(value)
}

open class H0_2(@JvmField val resolution: Size) {
  @JvmField val surfaceCompleter = Completer()
  @JvmField val cancelCompleter = Completer()
  @JvmField var dynamicRange: Any? = null
  @JvmField var frameRateRange: Any? = null

  open fun markNotProvided() {}
}
