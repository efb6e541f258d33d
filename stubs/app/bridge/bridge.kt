// Shortened classes of Bolts tasks (TaskCompletionSource) and expo-iap's error codes that the merged classes call: plain stand-ins.
package app.bridge

import tasks.UploadRecord

class WrapperAdapter(@JvmField val kind: Int) {
    @JvmField val task: Any = UploadRecord()

    fun setTaskError(e: Exception) {
        val record = task as UploadRecord
        synchronized(record.lock) {
            record.completed = true
            record.error = e
        }
    }
}

class InitConnectionError {
  companion object {
    const val CODE = ""
  }
}
