// Shortened classes of media3's audio sink and surface transactions that the merged classes call: stand-ins.
package audiosink

import android.view.SurfaceControl
import java.util.concurrent.ExecutorService

object ReleaseTracker {
  @JvmField val lock = Any()
  @JvmField var pendingReleases: Int = 0
  @JvmField var releaseExecutor: ExecutorService? = null
}

object Transactions {
  fun create(): SurfaceControl.Transaction = SurfaceControl.Transaction()
}
