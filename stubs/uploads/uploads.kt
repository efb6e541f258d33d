// Another generation of the meeting upload store's record and its folder, and expo-media-library's MediaStore Files URI, which the merged classes call: plain stand-ins.
package uploads

import android.net.Uri
import java.io.File
import java.io.Serializable

data class MeetingUpload(
  @JvmField val id: String,
  @JvmField val sourceUri: String,
  @JvmField val fileName: String,
  @JvmField val contentType: String,
  @JvmField val totalBytes: Long,
  @JvmField val partSize: Long,
  @JvmField val parts: List<MeetingUploadPart>,
  @JvmField val url: String? = null,
  @JvmField val session: String? = null,
  @JvmField val code: Int = 0,
  @JvmField val codeExpirationTime: Long = 0L,
  @JvmField val durationSha256: String? = null,
  @JvmField val finalSha256: String? = null,
) : Serializable {
  fun checkConsistency() {}
}

data class MeetingUploadPart(
  @JvmField val partNumber: Int,
  @JvmField val offset: Long,
  @JvmField val size: Long,
  @JvmField val checksum: String? = null,
  @JvmField val status: String = "pending",
  @JvmField val remoteId: String? = null,
  @JvmField val completedAt: Long? = null,
  @JvmField val error: String? = null,
) : Serializable

/** Keeps each upload's record in a file of its own under [dir]. */
class MeetingUploadDao(@JvmField val dir: File) {
  fun fileFor(id: String): File = File(dir, id)
}

object UploadRecord {
    /** The MediaStore Files URI of external storage. */
    @JvmField
    val contentUri: Uri = database.g_2.a
}
