// Shortened classes of CameraX's thread checks that the merged classes call: plain stand-ins; and shortened classes of thread checks that the merged classes call: stand-ins.
package threads

import android.os.Looper

object CameraThreadChecker {
  @JvmStatic fun checkThread() {}

  fun isMainThread(): Boolean = android.os.Looper.getMainLooper().isCurrentThread
}

object Checks {
  fun checkTrue(condition: Boolean) {
    check(condition)
  }
}
