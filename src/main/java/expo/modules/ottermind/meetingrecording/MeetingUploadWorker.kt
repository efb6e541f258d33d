/*
 * Uploads one numbered part of a recorded meeting file as a WorkManager job. It reads the part's
 * byte range from the local source, hashes it with MD5, PUTs it to the part's URL, and accepts the
 * part only when the returned ETag equals that hash. Progress is kept in MeetingUploadStore under
 * a key and generation, and every part change goes through updateRecord, which leaves done or
 * failed parts alone, so obsolete or duplicate workers end in success. A 403 marks the part
 * expired and calls renewSession, which takes a lease in the store so only the lease holder posts
 * the renewal. currentCall holds the in-flight request so onStopped can cancel it.
 */
package expo.modules.ottermind.meetingrecording

import app.meeting.upload.MeetingUploadFiles
import app.meeting.upload.MeetingUploadPart
import app.meeting.upload.MeetingUploadScheduler
import app.meeting.upload.MeetingUploadState
import app.meeting.upload.MeetingUploadStore
import app.meeting.upload.PartUploadTask
import app.compose.LambdaDispatcher

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class MeetingUploadWorker(
  context: Context,
  parameters: WorkerParameters,
) : Worker(context, parameters) {
  /**
   * Set before each execute and cleared afterwards; onStopped reads it and may run on a different
   * thread from doWork, so the write must be visible there.
   */
  @Volatile var currentCall: Call? = null

  override fun onStopped() {
    currentCall?.cancel()
  }

  /**
   * Listeners are notified after every outcome of uploadPart, but not when key or generation is
   * missing, because those returns happen before the try.
   */
  override fun doWork(): Result {
    val key = inputData.getString("key") ?: return Result.failure()
    val generation = inputData.getString("generation") ?: return Result.failure()
    // A missing part value defaults to 0.
    val partNumber = inputData.getInt("part", 0)
    val store = MeetingUploadStore(applicationContext)
    return try {
      uploadPart(store, key, generation, partNumber)
    } catch (error: Exception) {
      if (recoverFromFailure(store, key, generation, partNumber)) Result.retry()
      else Result.success()
    } finally {
      MeetingUploadScheduler.notifyListeners(key)
    }
  }

  private fun uploadPart(
    store: MeetingUploadStore,
    key: String,
    generation: String,
    partNumber: Int,
  ): Result {
    // A missing record, a newer generation or an already confirmed file means this work is
    // obsolete, so success ends it without retry.
    val state = store.load(key) ?: return Result.success()
    if (state.generation != generation || state.confirmedFileId != null) return Result.success()

    // singleOrNull also yields null when two parts share the number, which gives failure.
    val part = state.parts.singleOrNull { it.partNumber == partNumber } ?: return Result.failure()
    if (part.status == "expired") {
      return if (renewSession(store, state)) Result.retry() else Result.success()
    }
    if (part.status in setOf("done", "failed")) return Result.success()
    if (MeetingUploadFiles.isMetered(applicationContext)) return Result.retry()

    val sourceFile = MeetingUploadFiles.resolveLocalFile(applicationContext, state.fileUri)
    // Size and modification time must match the values stored in the state; otherwise the part is
    // marked failed and the work fails permanently.
    if (!sourceFile.isFile || sourceFile.length() != state.sourceSize || sourceFile.lastModified() != state.sourceModified) {
      updateRecord(store, key, generation, partNumber) { it.copy(status = "failed") }
      return Result.failure()
    }

    // The whole range is hashed before sending; for example a 5 MiB part is read in 80 chunks of
    // 64 KiB.
    val digest = MessageDigest.getInstance("MD5")
    RandomAccessFile(sourceFile, "r").use { reader ->
      reader.seek(part.offset)
      uploadChunks(reader, part.length) { buffer, length -> digest.update(buffer, 0, length) }
    }
    // Upper-case hex, so it can be compared with the normalized ETag
    val digestHex = digest.digest().joinToString("") { "%02X".format(Locale.ROOT, it.toInt() and 0xff) }
    // The source must not have changed while it was hashed
    if (
      sourceFile.length() != state.sourceSize ||
      sourceFile.lastModified() != state.sourceModified
    ) {
      updateRecord(store, key, generation, partNumber) { it.copy(status = "failed") }
      return Result.failure()
    }
    // copyForPartStart records the digest; a null result means the part finished or disappeared
    // meanwhile, so nothing is sent.
    if (isStopped || updateRecord(store, key, generation, partNumber) { it.copyForPartStart(digestHex) } == null) {
      return Result.success()
    }

    val requestBody = PartUploadTask(state, part, key, generation, partNumber, sourceFile, this)
    val call = client.newCall(Request.Builder().url(part.url).method("PUT", requestBody).build())
    // Stored before the stop check, so a stop arriving between the two is caught either by
    // onStopped or by the check.
    currentCall = call
    if (isStopped) {
      call.cancel()
      throw IOException("MEETING_UPLOAD_STOPPED")
    }
    val retry = try {
      call.execute().use { response ->
        if (isStopped) throw IOException("MEETING_UPLOAD_STOPPED")
        val etag = response.headers["ETag"]
        // Only a well-formed ETag equal to the local MD5 confirms the part
        val confirmedDigest = if (response.code == 200 && etag != null) {
          // Quotes are stripped and letters upper-cased; a multipart-style ETag with a dash suffix
          // fails the 32-hex-digit pattern and yields null.
          val raw = etag.trim().removeSurrounding("\"").uppercase(Locale.ROOT)
          raw.takeIf { it.matches(Regex("[A-F0-9]{32}")) }
        } else null

        if (confirmedDigest == digestHex) {
          updateRecord(store, key, generation, partNumber) { it.copyForPartDone(etag, digestHex) }
          false
        } else {
          // Any mismatch, including a 200 with a wrong or missing ETag, is classified by status
          // code; anything not matched below resets the part to pending and retries.
          when {
            response.code == 403 -> {
              val current = updateRecord(store, key, generation, partNumber) { it.copyForPartExpired() }
              current != null && renewSession(store, current)
            }
            // Client errors are final except 408 and 429; for example a 404 fails the part, while
            // a 429 falls through to pending and retry.
            response.code in 400..499 && response.code !in setOf(408, 429) -> {
              updateRecord(store, key, generation, partNumber) { item ->
                item.copyForPartFailed()
              }
              false
            }
            else -> isUploadPending(store, key, generation, partNumber)
          }
        }
      }.also { currentCall = null }
    } catch (error: Throwable) {
      // Cleared on both the normal and the thrown path, so onStopped never cancels a finished
      // call.
      currentCall = null
      throw error
    }
    return if (retry) Result.retry() else Result.success()
  }

  /**
   * Returns whether doWork should retry. While running on an unmetered network, it retries only if
   * the part can be reset to pending, and also when that check throws; otherwise the state update
   * is best effort and the result is always true.
   */
  private fun recoverFromFailure(
    store: MeetingUploadStore,
    key: String,
    generation: String,
    partNumber: Int,
  ): Boolean {
    if (!isStopped && !MeetingUploadFiles.isMetered(applicationContext)) {
      return try {
        isUploadPending(store, key, generation, partNumber)
      } catch (error: Exception) {
        true
      }
    }
    try {
      updateRecord(store, key, generation, partNumber) { LambdaDispatcher(26)(it) as MeetingUploadPart }
    } catch (error: Exception) {
      // The work is retried either way
    }
    return true
  }

  internal fun renewSession(store: MeetingUploadStore, state: MeetingUploadState): Boolean {
    val renewal = state.renewal ?: return false
    val now = System.currentTimeMillis()
    // An unparseable expiry counts as 0, which is already expired.
    val sessionExpiresAt = renewal.parseExpiresAt() ?: 0L
    // Renewal is given up after 6 attempts or once stopped.
    if (sessionExpiresAt <= now || state.renewalAttempts >= 6 || isStopped) return false

    val leaseToken = UUID.randomUUID().toString()
    var leaseAcquired = false
    // The lease counts as ours only if our fresh token ended up in the stored record.
    val leased = store.update(state.key, state.generation) { item ->
      item.copyForRenewalLease(now, leaseToken).also { leaseAcquired = it.renewalLeaseToken == leaseToken }
    } ?: return false
    // Another worker holds the lease: retry while that lease is still valid
    if (!leaseAcquired) {
      // Another worker holds the lease: retry while that lease is still valid.
      return leased.confirmedFileId == null && leased.renewalLeaseUntil > now
    }

    var retryable = true
    try {
      renewal.validate()
      val body = JSONObject()
        .put("recordingEpoch", renewal.recordingEpoch)
        .put("uploadId", leased.uploadId)
        .put("partCount", renewal.partCount)
      val request = Request.Builder()
        .url(renewal.url)
        .header("Authorization", "Bearer ${renewal.capability}")
        .method("POST", body.toString().toRequestBody("application/json".toMediaType()))
        .build()
      val call = renewClient.newCall(request)
      currentCall = call
      if (isStopped) {
        call.cancel()
        throw IOException("MEETING_UPLOAD_STOPPED")
      }
      call.execute().use { response ->
        retryable = response.code in setOf(408, 429) || response.code >= 500
        if (response.code in setOf(200, 201)) {
          val responseBody = response.body
          // contentLength is -1 when unknown, which passes this check; the read loop enforces the
          // 256 KiB cap anyway.
          if (responseBody != null && responseBody.contentLength() <= 256 * 1024L) {
            val output = ByteArrayOutputStream()
            responseBody.byteStream().use { stream ->
              val buffer = ByteArray(8192)
              while (true) {
                val read = stream.read(buffer)
                if (read < 0) break
                if (output.size() + read > 256 * 1024) throw IllegalArgumentException("INVALID_MEETING_RENEWAL_RESPONSE")
                output.write(buffer, 0, read)
              }
            }
            val json = JSONObject(output.toString("UTF-8"))
            // Only a JSON boolean true matches; the string "true" does not.
            if (json.opt("success") == true) {
              json.optJSONObject("data")?.let { data ->
                var renewed = false
                // renewed is set only when applyRenewedSession returns a new record for this lease
                // token.
                val updated = store.update(leased.key, leased.generation) { item ->
                  item.applyRenewedSession(data, leaseToken)?.also { renewed = true }
                }
                if (renewed && updated != null) {
                  // Enqueues work for the parts still needing upload, then cancels upload work for
                  // this key and generation; this worker then does not need to retry.
                  MeetingUploadScheduler.enqueueMissingParts(applicationContext, updated)
                  MeetingUploadScheduler.cancelUploadWork(applicationContext, leased.key, leased.generation)
                  retryable = false
                }
              }
            }
          }
        }
      }
    } catch (error: Exception) {
      // I/O failures, including a stop, stay retryable; parse or validation errors do not.
      retryable = error is IOException
    } finally {
      currentCall = null
    }

    val current = store.load(leased.key)
    // The lease is left as is when the record is gone, replaced or already confirmed.
    if (current == null || current.generation != leased.generation || current.confirmedFileId != null) return false
    store.update(leased.key, leased.generation) { item ->
      item.finishRenewalLease(leaseToken, retryable)
    }
    // A missing record reads as 6 attempts, so the result is false.
    return retryable && !isStopped &&
      (store.load(leased.key)?.renewalAttempts ?: 6) < 6
  }

  /**
   * Passes exactly byteCount bytes to consume in chunks of up to 64 KiB, checking for stop or
   * interrupt before each read; a byteCount of zero or less reads nothing, and end of file before
   * the count throws.
   */
  fun uploadChunks(
    reader: RandomAccessFile,
    byteCount: Long,
    consume: (ByteArray, Int) -> Unit,
  ) {
    val buffer = ByteArray(64 * 1024)
    var remaining = byteCount
    while (remaining > 0) {
      if (isStopped || Thread.currentThread().isInterrupted) throw IOException("MEETING_UPLOAD_STOPPED")
      val requested = minOf(buffer.size.toLong(), remaining).toInt()
      val length = reader.read(buffer, 0, requested)
      if (length < 0) throw IOException("MEETING_UPLOAD_SOURCE_TRUNCATED")
      consume(buffer, length)
      remaining -= length
    }
  }

  companion object {
    /**
     * Redirects and automatic connection retries are off, so each attempt is a single request to
     * the part URL; callTimeout caps one whole PUT at 5 minutes.
     */
    val client: OkHttpClient =
      OkHttpClient.Builder()
        .followRedirects(false)
        .followSslRedirects(false)
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .callTimeout(5, TimeUnit.MINUTES)
        .retryOnConnectionFailure(false)
        .build()
    /**
     * Inherits the no-redirect and no-retry settings and allows 65 seconds in all for a renewal.
     */
    val renewClient: OkHttpClient =
      client.newBuilder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .callTimeout(65, TimeUnit.SECONDS)
        .build()

    // Applies the change to the one matching part; finished parts stay untouched
    internal fun updateRecord(
      store: MeetingUploadStore,
      key: String,
      generation: String,
      partNumber: Int,
      transform: (MeetingUploadPart) -> MeetingUploadPart,
    ): MeetingUploadState? = store.update(key, generation) { state ->
      val part = state.parts.singleOrNull { it.partNumber == partNumber } ?: return@update null
      // Returns null for done or failed parts, which callers such as uploadPart read as nothing
      // changed.
      if (part.status == "done" || part.status == "failed") null
      else state.copy(parts = state.parts.map { if (it.partNumber == partNumber) transform(it) else it })
    }

    /**
     * True only when the part was reset and now reads pending; a finished, missing or duplicated
     * part gives false.
     */
    internal fun isUploadPending(
      store: MeetingUploadStore,
      key: String,
      generation: String,
      partNumber: Int,
    ): Boolean = updateRecord(store, key, generation, partNumber) { part ->
      part.markPartPending()
    }?.parts?.singleOrNull { it.partNumber == partNumber }?.status == "pending"
  }
}
