/*
 * Holds the renewal snapshot that is persisted with the upload state, parses its expiry and checks
 * its fields before use.
 */
package app.meeting.upload

import java.net.URI
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * 续签所需的内部快照，随上传状态一起持久化。
 */
internal data class MeetingUploadRenewal(
  val url: String,
  val capability: String,
  val expiresAt: String,
  val recordingEpoch: String,
  val partCount: Int
) {
  /**
   * Tries the millisecond pattern first, then the seconds-only one, both strict and in UTC. A
   * match counts only if it consumes the whole string, so a trailing offset or extra text yields
   * null.
   */
  fun parseExpiresAt(): Long? = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'").firstNotNullOfOrNull { pattern ->
    val position = ParsePosition(0)
    SimpleDateFormat(pattern, Locale.ROOT).apply {
      timeZone = TimeZone.getTimeZone("UTC")
      isLenient = false
    }.parse(expiresAt, position)?.takeIf { position.index == expiresAt.length }?.time
  }

  /**
   * Throws the same error for every rejected field, including an expiry that neither pattern
   * accepts.
   */
  fun validate() {
    val parsed = URI(url)
    val host = parsed.host
    if (parsed.scheme != "https" || (parsed.port != -1 && parsed.port != 443) ||
      host.isNullOrEmpty() || parsed.userInfo != null || parsed.fragment != null || url.length > 16384 ||
      capability.length !in 1..8192 || capability.any { it == '\r' || it == '\n' } ||
      parseExpiresAt() == null || recordingEpoch.isBlank() || recordingEpoch.length > 160 || partCount !in 1..64) {
      throw IllegalArgumentException("INVALID_MEETING_RENEWAL")
    }
  }
}
