package app.meeting.upload

internal data class MeetingUploadPart(
  val partNumber: Int,
  val url: String,
  val offset: Long,
  val length: Long,
  val status: String, // 例如 pending／uploading／expired
  val etag: String?,
  val md5: String?,
  val attempts: Int
)
