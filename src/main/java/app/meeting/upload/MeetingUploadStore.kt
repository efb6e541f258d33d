package app.meeting.upload

import actions.StoreUpdateTask
import android.content.Context
import java.io.File
import java.io.RandomAccessFile
import java.security.MessageDigest

internal class MeetingUploadStore(context: Context) {
  // Upload state, including the part upload URLs, is kept in no-backup storage.
  val dir = File(context.noBackupFilesDir, "meeting-recording-upload")

  fun load(key: String): MeetingUploadState? = withLock { StateLoader(this, key, 0)() as MeetingUploadState? }

  fun update(key: String, generation: String, block: (MeetingUploadState) -> MeetingUploadState?): MeetingUploadState? = withLock {
    StoreUpdateTask(this, key, generation, block, 2)() as MeetingUploadState?
  }

  // save and delete take no lock: they are called inside withLock.
  fun save(state: MeetingUploadState) = MeetingUploadFiles.writeState(stateFile(state.key), state)

  fun delete(key: String) = StateLoader(this, key, 1)()

  fun stateFile(key: String): File {
    // The directory name is the SHA-256 hex digest of the key, not the key itself.
    val digest = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    // Hashing gives a fixed 64-character path segment for any key up to 2048 characters.
    return File(File(dir, digest), "state.bin")
  }

  fun <T> withLock(block: () -> T): T = synchronized(LOCK) {
    // The shared monitor serializes callers within this process, while the
    // file lock serializes processes using the same state directory.
    dir.mkdirs()
    // lock() blocks until granted. The lock and the file are released when block returns or
    // throws.
    RandomAccessFile(File(dir, ".lock"), "rw").use { lockFile ->
      lockFile.channel.lock().use { block() }
    }
  }

  companion object {
    private val LOCK = Any()
  }
}
