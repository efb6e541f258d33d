/*
 * Tests MeetingUploadState on its own, without WorkManager: validate, the renewal lease, and
 * applying a renewed session. The base state has a 1500-byte source split into part 1 (offset 0,
 * 1000 bytes) and part 2 (offset 1000, 500 bytes), with a renewal whose partCount is 2. Each
 * rejection check copies the state with a single change and expects validate to throw
 * IllegalArgumentException with the code as its message.
 */
package app.meeting.upload

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeetingUploadStateTest {
  private val now = System.currentTimeMillis()
  private val md5 = "0123456789ABCDEF0123456789ABCDEF"
  /**
   * The expiry lies far in the future, so the renewal stays usable during the lease tests.
   */
  private val renewal = MeetingUploadRenewal("https://127.0.0.1/renew", "capability", "2999-01-01T00:00:00Z", "1", 2)
  private val state = MeetingUploadState(
    "k", "u", "file:///r.aac", "application/octet-stream", 1500, 0,
    parts = listOf(part(1, 0, 1000), part(2, 1000, 500)), renewal = renewal)

  private fun part(number: Int, offset: Long, length: Long, url: String = "https://127.0.0.1/$number") =
    MeetingUploadPart(number, url, offset, length, "pending", null, null, 0)

  private fun rejects(message: String, invalid: MeetingUploadState) =
    assertEquals(message, assertThrows(IllegalArgumentException::class.java) { invalid.validate() }.message)

  @Test
  fun validateWantsPartsThatTileTheSourceOverHttpsOn443() {
    state.validate()
    // A URL that names port 443 explicitly is accepted, and the renewal may be absent.
    state.copy(parts = listOf(part(1, 0, 1000, "https://host:443/a"), part(2, 1000, 500)), renewal = null).validate()
    rejects("INVALID_MEETING_UPLOAD", state.copy(contentType = "audio/aac"))
    rejects("INVALID_MEETING_UPLOAD", state.copy(sourceSize = 0))
    // The parts must be numbered from 1 in order and cover the source exactly: a gap at 1000,
    // swapped numbers, and a total of 1400 or 1600 instead of 1500 all fail.
    rejects("INVALID_MEETING_UPLOAD_RANGE", state.copy(parts = listOf(part(1, 0, 1000), part(2, 1001, 499))))
    rejects("INVALID_MEETING_UPLOAD_RANGE", state.copy(parts = listOf(part(2, 0, 1000), part(1, 1000, 500))))
    rejects("INVALID_MEETING_UPLOAD_RANGE", state.copy(parts = listOf(part(1, 0, 1000), part(2, 1000, 400))))
    rejects("INVALID_MEETING_UPLOAD_RANGE", state.copy(parts = listOf(part(1, 0, 1000), part(2, 1000, 600))))
    // Part URLs must use https on the default port, so http and port 8443 are refused.
    rejects("INVALID_MEETING_UPLOAD_URL", state.copy(parts = listOf(part(1, 0, 1000, "http://127.0.0.1/1"), part(2, 1000, 500))))
    rejects("INVALID_MEETING_UPLOAD_URL", state.copy(parts = listOf(part(1, 0, 1000, "https://127.0.0.1:8443/1"), part(2, 1000, 500))))
    // A part with 7 attempts, or with an unknown status, is refused.
    rejects("INVALID_MEETING_UPLOAD_STATE", state.copy(parts = listOf(part(1, 0, 1000).copy(attempts = 7), part(2, 1000, 500))))
    rejects("INVALID_MEETING_UPLOAD_STATE", state.copy(parts = listOf(part(1, 0, 1000).copy(status = "lost"), part(2, 1000, 500))))
    // partCount must equal the number of parts, the renewal URL follows the same https rule,
    // expiresAt needs a time and a zone, and the capability may not contain a line break.
    rejects("INVALID_MEETING_RENEWAL", state.copy(renewal = renewal.copy(partCount = 3)))
    rejects("INVALID_MEETING_RENEWAL", state.copy(renewal = renewal.copy(url = "https://127.0.0.1:8443/renew")))
    rejects("INVALID_MEETING_RENEWAL", state.copy(renewal = renewal.copy(expiresAt = "2999-01-01")))
    rejects("INVALID_MEETING_RENEWAL", state.copy(renewal = renewal.copy(capability = "a\nb")))
    // An expiry with fractional seconds is accepted and parsed to epoch milliseconds.
    assertEquals(32472144000000L, renewal.copy(expiresAt = "2999-01-01T00:00:00.000Z").parseExpiresAt())
  }

  @Test
  fun aDonePartNeedsAnEtagThatNormalizesToItsMd5() {
    fun withFirst(first: MeetingUploadPart) = state.copy(parts = listOf(first, part(2, 1000, 500)))
    // The ETag is trimmed, unquoted and compared to the part's MD5 without regard to case, so a
    // quoted lower-case value with spaces passes. A different hash, or no ETag at all, fails.
    withFirst(part(1, 0, 1000).copyForPartDone(" \"${md5.lowercase()}\" ", md5)).validate()
    rejects("INVALID_MEETING_UPLOAD_ETAG", withFirst(part(1, 0, 1000).copyForPartDone("\"${md5.reversed()}\"", md5)))
    rejects("INVALID_MEETING_UPLOAD_ETAG", withFirst(part(1, 0, 1000).copyForPartDone(null, md5)))
  }

  @Test
  fun theRenewalLeaseIsTakenOnlyWhenFreeAndEndedOnlyByItsToken() {
    // Taking the lease sets attempts to 1 and holds it for 80 000 ms. At 79 999 ms another token
    // gets back the same object, and at 80 000 ms the new token takes the lease.
    val leased = state.copyForRenewalLease(now, "t1")
    assertEquals(Triple(1, now + 80_000, "t1"), Triple(leased.renewalAttempts, leased.renewalLeaseUntil, leased.renewalLeaseToken))
    assertSame(leased, leased.copyForRenewalLease(now + 79_999, "t2"))
    assertEquals("t2", leased.copyForRenewalLease(now + 80_000, "t2").renewalLeaseToken)
    // No lease is taken after six attempts, once the file is confirmed, or when the renewal has
    // expired. In each case the state is returned unchanged.
    listOf(state.copy(renewalAttempts = 6), state.copy(confirmedFileId = "f"), state.copy(renewal = renewal.copy(expiresAt = "2000-01-01T00:00:00Z")))
      .forEach { assertSame(it, it.copyForRenewalLease(now, "t")) }

    // Finishing with a token that does not hold the lease gives null. A retryable finish frees the
    // lease and keeps the count at 1. A final finish sets attempts to 6, which blocks any further
    // lease, as checked above.
    assertNull(leased.finishRenewalLease("t2", true))
    val retryable = leased.finishRenewalLease("t1", true)!!
    assertEquals(Triple(1, 0L, null), Triple(retryable.renewalAttempts, retryable.renewalLeaseUntil, retryable.renewalLeaseToken))
    assertEquals(6, leased.finishRenewalLease("t1", false)!!.renewalAttempts)
  }

  @Test
  fun aRenewedSessionGivesNewUrlsInANewGenerationOrConfirmsTheFile() {
    // Before the lease, part 1 is done and part 2 has expired after three attempts.
    val leased = state.copy(parts = listOf(part(1, 0, 1000).copyForPartDone(md5, md5), part(2, 1000, 500).copy(status = "expired", attempts = 3)))
      .copyForRenewalLease(now, "t")
    val urls = JSONObject("""{"parts": [{"partNumber": 1, "url": "https://127.0.0.1/n1"}, {"partNumber": 2, "url": "https://127.0.0.1/n2"}]}""")
    // A response with a URL for every part gives a new generation and new URLs. Part 1 stays done,
    // part 2 returns to pending, all attempts are reset, and the lease is freed.
    val renewed = leased.applyRenewedSession(urls, "t")!!
    assertNotEquals(leased.generation, renewed.generation)
    assertEquals(listOf("done" to 0, "pending" to 0), renewed.parts.map { it.status to it.attempts })
    assertEquals(listOf("https://127.0.0.1/n1", "https://127.0.0.1/n2"), renewed.parts.map { it.url })
    assertEquals(Triple(0, 0L, null), Triple(renewed.renewalAttempts, renewed.renewalLeaseUntil, renewed.renewalLeaseToken))

    // A token that does not hold the lease gives null and changes nothing.
    assertNull(leased.applyRenewedSession(urls, "stale"))
    // A response carrying fileId confirms the file instead of replacing the URLs.
    assertEquals("f-1", leased.applyRenewedSession(JSONObject("""{"fileId": "f-1"}"""), "t")!!.confirmedFileId)
    val oneUrl = JSONObject("""{"parts": [{"partNumber": 1, "url": "https://127.0.0.1/n1"}]}""")
    // A URL list that leaves out a part is refused with INVALID_MEETING_RENEWAL_RESPONSE.
    assertEquals("INVALID_MEETING_RENEWAL_RESPONSE", assertThrows(IllegalArgumentException::class.java) { leased.applyRenewedSession(oneUrl, "t") }.message)
  }
}
