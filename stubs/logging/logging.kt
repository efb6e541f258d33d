// Shortened classes of WorkManager's logger that the merged classes call: plain stand-ins.
package logging

class TaskLogger {
  fun debug(tag: String, message: String) {}

  companion object {
    @JvmStatic fun get(): TaskLogger = TaskLogger()
  }
}
