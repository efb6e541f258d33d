// Shortened classes of WorkManager's logger that the merged classes call: plain stand-ins.; and React Native's debug log, handing on to Log.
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
