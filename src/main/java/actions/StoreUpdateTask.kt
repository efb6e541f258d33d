package actions

import app.meeting.upload.MeetingUploadState
import app.meeting.upload.MeetingUploadStore
import app.meeting.upload.StateLoader

/**
 * Runs inside the store's lock, so it reads without locking again: applies [block] to the stored
 * state of [generation] and saves a non-null result. Null when the state is gone, belongs to
 * another generation, or [block] gives null.
 */
internal class StoreUpdateTask(
  private val store: MeetingUploadStore,
  private val key: String,
  private val generation: String,
  private val block: (MeetingUploadState) -> MeetingUploadState?,
  kind: Int,
) : () -> Any? {
  override fun invoke(): Any? {
    val current = StateLoader(store, key, 0)() as MeetingUploadState?
    if (current == null || current.generation != generation) return null
    return block(current)?.also(store::save)
  }
}
