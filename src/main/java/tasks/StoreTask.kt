package tasks

import app.meeting.upload.MeetingUploadFiles
import app.meeting.upload.MeetingUploadStore
import java.io.File

/** Runs inside the store's lock: every saved upload state. */
internal class StoreTask(kind: Int, private val store: MeetingUploadStore) : () -> Any? {
  override fun invoke(): Any? =
    store.dir.listFiles().orEmpty().mapNotNull { MeetingUploadFiles.readState(File(it, "state.bin")) }
}
