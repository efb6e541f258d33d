// Shortened classes of CameraX's executors and thread checks that the merged classes call: plain stand-ins.
package app.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object MainExecutors {
  /** Runs each task on the main thread. */
  @JvmStatic fun mainThreadExecutor(): Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}

object MainThreadCheck {
  /** Throws off the main thread. */
  @JvmStatic fun verify() = check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
}
