package app.meeting.upload

import kotlin.math.min

internal data class MeetingUploadPart(
  val partNumber: Int,
  val url: String,
  val offset: Long,
  val length: Long,
  val status: String, // 例如 pending／uploading／expired
  val etag: String?,
  val md5: String?,
  val attempts: Int
) {
  // The worker's transitions of one part.
  fun copyForPartStart(md5Hex: String) = copy(status = "uploading", md5 = md5Hex)

  // The part is done with its etag and md5, which validate requires to match.
  fun copyForPartDone(etag: String?, md5Hex: String) = copy(status = "done", etag = etag, md5 = md5Hex)

  fun copyForPartExpired() = copy(status = "expired")

  fun copyForPartFailed() = copy(status = "failed")

  fun markPartPending(): MeetingUploadPart {
    // Attempts cap at 6, and reaching 6 means failed: 2 becomes 3 and pending, 5
    // becomes 6 and failed.
    val nextAttempts = min(6, attempts + 1)
    return copy(status = if (nextAttempts >= 6) "failed" else "pending", attempts = nextAttempts)
  }
}
