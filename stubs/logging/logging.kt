// Shortened classes of WorkManager's logger that the merged classes call: plain stand-ins.; and React Native's debug log, handing on to Log. Also RxAndroidBle's logger: a plain stand-in.
package logging

class TaskLogger {
  fun debug(tag: String, message: String) {}

  companion object {
    @JvmStatic fun get(): TaskLogger = TaskLogger()
  }
}

object DebugLog {
  @JvmStatic fun log(tag: String, message: String) { android.util.Log.w(tag, message) }
}

object BleLog {
  @JvmStatic
  fun log(level: Int, error: Throwable?, message: String, vararg args: Any?) {}
}
