package app.meeting.upload

/**
 * Mode 0 reads a key's state and rejects a file whose stored key differs. Any other mode reads the
 * state, deletes its hashed directory and returns what was read.
 */
internal class StateLoader(private val store: MeetingUploadStore, private val key: String, private val mode: Int) : Function0<Any?> {
  override fun invoke(): Any? = when (mode) {
    0 -> MeetingUploadFiles.readState(store.stateFile(key))?.also { require(it.key == key) }
    else -> {
    val state = MeetingUploadFiles.readState(store.stateFile(key))
    store.stateFile(key).parentFile!!.deleteRecursively()
    state
    }
  }
}
