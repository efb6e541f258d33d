// Shortened classes of CameraX's executors that the merged classes call: a stand-in handing on to CameraXExecutors; and shortened classes of executors that the merged classes call: plain stand-ins.
package executors

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor

object MainExecutors {
    @JvmStatic fun main(): Executor = CameraXExecutors.mainThreadExecutor()
}

open class CallbackExecutor : Executor {
  override fun execute(command: Runnable) {
    command.run()
  }
}
