/*
 * Resolves app-private local files, checks whether the active network is metered, and reads and
 * writes the persisted upload state. writeState and readState share one binary layout, so a change
 * to it must be made in both. The layout is a version int, five strings, the source size and time,
 * the parts, an optional renewal block and four trailing fields. Writing always emits version 2.
 * Reading also accepts version 1, which has no renewal flag and no trailing fields.
 */
package app.meeting.upload

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URI

/** Android 文件身份、状态文件与网络策略的单一目录事实 */
internal object MeetingUploadFiles {
  val sampleRates = intArrayOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350)

  // 当前活动网络按流量计费时为 true；没有活动网络时为 false
  fun isMetered(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val active = manager.activeNetwork ?: return false
    // If there is an active network but its capabilities are unavailable, it is treated as
    // metered, unlike the no-network case.
    val caps = manager.getNetworkCapabilities(active) ?: return true
    return !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
  }

  fun resolveLocalFile(context: Context, uriText: String): File {
    val uri = URI(uriText)
    if (uri.scheme != "file" || !uri.authority.isNullOrEmpty() || uri.query != null || uri.fragment != null) {
      throw IllegalArgumentException("INVALID_MEETING_LOCAL_FILE")
    }
    // Canonicalizing resolves '..' segments and symlinks first, so the root check below sees the
    // real location.
    val file = File(uri).canonicalFile
    val roots = listOf(context.filesDir.canonicalFile, context.cacheDir.canonicalFile)
    // Appending the separator stops a sibling directory such as files2 from matching the files
    // root, while the root path itself is still accepted.
    if (!roots.any { file.path == it.path || file.path.startsWith(it.path + File.separator) }) {
      throw IllegalArgumentException("INVALID_MEETING_LOCAL_FILE")
    }
    return file
  }

  fun readState(file: File): MeetingUploadState? {
    if (!file.isFile) return null
    if (file.length() !in 1..2097152) throw IllegalArgumentException("MEETING_UPLOAD_STATE_CORRUPT")
    return DataInputStream(file.inputStream()).use { input ->
      val version = input.readInt()
      if (version !in 1..2) throw IllegalArgumentException("MEETING_UPLOAD_STATE_VERSION")
      val key = input.readUTF()
      val uploadId = input.readUTF()
      val fileUri = input.readUTF()
      val contentType = input.readUTF()
      val generation = input.readUTF()
      val sourceSize = input.readLong()
      val sourceModified = input.readLong()
      val partCount = input.readInt()
      if (partCount !in 1..64) throw IllegalArgumentException("MEETING_UPLOAD_STATE_CORRUPT")
      // Each part's fields are read in the order writeState writes them. Empty etag and md5
      // strings come back as null because the writer stores null as an empty string.
      val parts = MutableList(partCount) {
        MeetingUploadPart(
          input.readInt(),
          input.readUTF(),
          input.readLong(),
          input.readLong(),
          input.readUTF(),
          input.readUTF().ifEmpty { null },
          input.readUTF().ifEmpty { null },
          input.readInt())
      }
      // Version 1 files have no renewal flag, so their renewal is null and nothing is read for it.
      val renewal = if (version < 2 || !input.readBoolean()) null
      else MeetingUploadRenewal(input.readUTF(), input.readUTF(), input.readUTF(), input.readUTF(), input.readInt())
      val state = MeetingUploadState(
        key, uploadId, fileUri, contentType, sourceSize, sourceModified, generation, parts, renewal,
        if (version >= 2) input.readInt() else 0,
        if (version >= 2) input.readLong() else 0L,
        if (version >= 2) input.readUTF().ifEmpty { null } else null,
        if (version >= 2) input.readUTF().ifEmpty { null } else null
      )
      // Any byte left after the last field means the layout does not match, so the file is
      // rejected.
      if (input.read() != -1) throw IllegalArgumentException("MEETING_UPLOAD_STATE_CORRUPT")
      state.validate()
      state
    }
  }

  fun writeState(file: File, state: MeetingUploadState) {
    val renewal = state.renewal
    state.validate()
    file.parentFile!!.mkdirs()
    // Writing goes to a sibling .tmp file first, so a failed write leaves the previous state file
    // untouched.
    val staging = File(file.parentFile, "${file.name}.tmp")
    FileOutputStream(staging).use { output ->
      val stream = DataOutputStream(output)
      stream.writeInt(2)
      listOf(state.key, state.uploadId, state.fileUri, state.contentType, state.generation).forEach(stream::writeUTF)
      stream.writeLong(state.sourceSize)
      stream.writeLong(state.sourceModified)
      stream.writeInt(state.parts.size)
      state.parts.forEach {
        stream.writeInt(it.partNumber); stream.writeUTF(it.url); stream.writeLong(it.offset); stream.writeLong(it.length)
        stream.writeUTF(it.status); stream.writeUTF(it.etag ?: ""); stream.writeUTF(it.md5 ?: ""); stream.writeInt(it.attempts)
      }
      stream.writeBoolean(renewal != null)
      renewal?.let { renewed ->
        listOf(renewed.url, renewed.capability, renewed.expiresAt, renewed.recordingEpoch).forEach(stream::writeUTF)
        stream.writeInt(renewed.partCount)
      }
      stream.writeInt(state.renewalAttempts)
      stream.writeLong(state.renewalLeaseUntil)
      stream.writeUTF(state.confirmedFileId ?: "")
      stream.writeUTF(state.renewalLeaseToken ?: "")
      stream.flush()
      // Syncing the descriptor pushes the bytes to storage before the rename makes them visible
      // under the real name.
      output.fd.sync()
    }
    if (!staging.renameTo(file)) throw IllegalStateException("MEETING_UPLOAD_STATE_COMMIT_FAILED")
  }

}
