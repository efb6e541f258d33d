package app.meeting.upload

import android.content.Context
import tasks.StoreTask

/**
 * Run with a non-null context, or run throws. Under the store lock, it asks the scheduler to
 * enqueue missing parts for each listed saved state.
 */
class ResumePendingUploads(private val context: Context?) : Runnable {
  override fun run() {
    val context = this.context!!
    val store = MeetingUploadStore(context)
    // Schedule every upload state the store hands back.
    for (state in store.withLock(StoreTask(22, store)) as List<*>) {
      MeetingUploadScheduler.enqueueMissingParts(context, state as MeetingUploadState)
    }
  }
}
