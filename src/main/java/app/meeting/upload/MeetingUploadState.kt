/*
 * Holds the saved state of one chunked upload of a local file: the file's size and time, the
 * byte-range parts with their HTTPS URLs, statuses and attempts, an optional renewal and a renewal
 * lease. validate checks every limit and that the parts tile the file exactly. Renewal runs under
 * a lease. copyForRenewalLease takes the lease with a token. applyRenewedSession or
 * finishRenewalLease then ends it, and each acts only while the stored token still matches. A
 * successful renewal either records the confirmed file id or swaps in fresh URLs with a new
 * generation.
 */
package app.meeting.upload

import java.net.URI
import java.util.UUID
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal data class MeetingUploadState(
  val key: String,
  val uploadId: String,
  val fileUri: String,
  val contentType: String,
  val sourceSize: Long,
  val sourceModified: Long,
  val generation: String = UUID.randomUUID().toString(),
  val parts: List<MeetingUploadPart>,
  val renewal: MeetingUploadRenewal?,
  val renewalAttempts: Int = 0,
  val renewalLeaseUntil: Long = 0L,
  val confirmedFileId: String? = null,
  val renewalLeaseToken: String? = null,
) {
  fun validate() {
    require(key.isNotBlank() && key.length <= 2048 && uploadId.isNotBlank() && uploadId.length <= 1024) { "INVALID_MEETING_UPLOAD" }
    require(contentType == "application/octet-stream") { "INVALID_MEETING_UPLOAD" }
    // The upper bound is 256 MiB (2^28 bytes), so at most 16 parts of the 16 MiB maximum fit.
    require(sourceSize in 1..268_435_456L) { "INVALID_MEETING_UPLOAD" }
    require(parts.size in 1..64) { "INVALID_MEETING_UPLOAD" }
    require(URI(fileUri).scheme == "file") { "INVALID_MEETING_UPLOAD" }
    renewal?.let {
      it.validate()
      require(it.partCount == parts.size) { "INVALID_MEETING_RENEWAL" }
    }
    require(renewalAttempts in 0..6 && renewalLeaseUntil >= 0) { "INVALID_MEETING_UPLOAD_STATE" }
    require(confirmedFileId == null || (confirmedFileId.isNotBlank() && confirmedFileId.length <= 160)) { "INVALID_MEETING_UPLOAD_STATE" }
    // cursor is where the next part must start, so parts must be contiguous and in order. For a 20
    // MiB file, a 16 MiB part at 0 and a 4 MiB part at 16 MiB pass. A gap, an overlap or a
    // shortfall fails here or at the final check.
    var cursor = 0L
    parts.forEachIndexed { index, part ->
      val uri = URI(part.url)
      require(uri.scheme == "https" && !uri.host.isNullOrEmpty() && uri.userInfo == null && uri.fragment == null) {
        "INVALID_MEETING_UPLOAD_URL"
      }
      require(uri.port == -1 || uri.port == 443) { "INVALID_MEETING_UPLOAD_URL" }
      require(part.url.length <= 16_384) { "INVALID_MEETING_UPLOAD_URL" }
      require(
        part.partNumber == index + 1 &&
          part.offset == cursor &&
          part.length > 0 &&
          part.length <= 16_777_216L &&
          part.length <= sourceSize - cursor,
      ) { "INVALID_MEETING_UPLOAD_RANGE" }
      require(part.status in setOf("pending", "uploading", "done", "expired", "failed")) { "INVALID_MEETING_UPLOAD_STATE" }
      require(part.attempts in 0..6) { "INVALID_MEETING_UPLOAD_STATE" }
      if (part.status == "done") {
        // The etag is trimmed, stripped of surrounding quotes and uppercased, then must be 32 hex
        // digits equal to md5. A quoted lowercase etag matches, so md5 must be stored as uppercase
        // hex.
        val etag = part.etag?.trim()?.let { it.removeSurrounding("\"").uppercase() }?.takeIf { EtagPattern.matcher(it).matches() }
        require(part.md5 != null && etag == part.md5) { "INVALID_MEETING_UPLOAD_ETAG" }
      }
      cursor += part.length
    }
    require(cursor == sourceSize) { "INVALID_MEETING_UPLOAD_RANGE" }
  }

  /**
   * If the lease is not granted, the state comes back unchanged. The BooleanRef is dropped, so
   * callers tell success by checking whether renewalLeaseToken now equals their token.
   */
  fun copyForRenewalLease(now: Long, leaseToken: String) = RenewalUpdater(now, leaseToken, Ref.BooleanRef())(this)

  // The renewal answers with the file id once the back end holds every part, else with a new URL
  // for each part: {"fileId": id} or {"parts": [{"partNumber": n, "url": url}, ...]}.
  fun applyRenewedSession(data: JSONObject, leaseToken: String): MeetingUploadState? {
    val parts = data.optJSONArray("parts")
    // Maps part number to new URL. If a part number repeats, associate keeps the last URL.
    val urls = parts?.let { (0 until it.length()).associate { i -> it.getJSONObject(i).run { getInt("partNumber") to getString("url") } } }
    // optString gives "" for a missing fileId, and ifEmpty turns that into null, so the URL path
    // is used.
    return renew(this, leaseToken, urls, data.optString("fileId").ifEmpty { null })
  }

  // Ends the lease this token holds (null for another token); a renewal that can't succeed by
  // retrying uses up the attempts.
  fun finishRenewalLease(leaseToken: String, retryable: Boolean): MeetingUploadState? =
    if (renewalLeaseToken != leaseToken) null
    else copy(renewalAttempts = if (retryable) renewalAttempts else 6, renewalLeaseUntil = 0L, renewalLeaseToken = null)

  companion object {
    private val EtagPattern = Pattern.compile("[A-F0-9]{32}")

    fun renew(state: MeetingUploadState, leaseToken: String, urls: Map<Int, String>? = null, fileId: String? = null): MeetingUploadState? {
      val sourceParts = state.parts
      // A token that is not the current lease holder gets null and changes nothing, so a late
      // answer to an older lease is ignored.
      if (state.renewalLeaseToken != leaseToken) return null
      if (fileId != null) {
        require(fileId.isNotBlank() && fileId.length <= 160) { "INVALID_MEETING_RENEWAL_RESPONSE" }
        // Confirming the file id clears only the token. The parts, attempts and lease time are
        // kept, and no validation runs on this path.
        return state.copy(confirmedFileId = fileId, renewalLeaseToken = null)
      }
      // The answer must cover exactly the existing part numbers, with none missing and none extra.
      require(urls != null && urls.keys == sourceParts.map { it.partNumber }.toSet()) { "INVALID_MEETING_RENEWAL_RESPONSE" }
      val updated = sourceParts.map {
        // Done parts stay done with their attempts; every other part goes
        // back to pending with its attempts reset, using the new URL.
        it.copy(
          url = urls.getValue(it.partNumber),
          status = if (it.status == "done") "done" else "pending",
          attempts = if (it.status == "done") it.attempts else 0,
        )
      }
      val next = state.copy(generation = UUID.randomUUID().toString(), parts = updated, renewalAttempts = 0, renewalLeaseUntil = 0L, renewalLeaseToken = null)
      // Validation runs on the result, so an answer with a bad URL throws instead of being stored.
      next.validate()
      return next
    }
  }
}
