/*
 * Queues one WorkManager job for each part that still needs uploading, cancels a generation's jobs
 * by tag, and notifies in-process listeners. Each job is tagged with the key hash and with the key
 * hash plus generation; cancelUploadWork uses the second tag.
 */
package app.meeting.upload

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import expo.modules.ottermind.meetingrecording.MeetingUploadWorker

import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

/** 会议上传分片的 WorkManager 排队、按 tag 取消与进程内监听器通知 */
internal object MeetingUploadScheduler {
  val listeners = CopyOnWriteArraySet<(String) -> Unit>()
  fun cancelUploadWork(context: Context, key: String, generation: String) {
    WorkManager.getInstance(context).cancelAllWorkByTag(
      "${hashKey(key)}:$generation")
  }

  fun notifyListeners(uploadId: String) {
    // Listener exceptions are swallowed so the remaining listeners still run, and the
    // copy-on-write set tolerates changes during iteration.
    listeners.forEach { listener ->
      try { listener(uploadId) } catch (_: Exception) {}
    }
  }

  fun enqueueMissingParts(context: Context, state: MeetingUploadState) {
    val generation = state.generation
    val key = state.key
    if (state.confirmedFileId != null) return
    val workManager = WorkManager.getInstance(context)

    // Expired parts qualify only if a renewal exists, fewer than 6 renewal attempts have been made
    // and the expiry is still ahead. An unparseable expiry counts as 0, so that part never
    // qualifies.
    state.parts.filter {
      it.status == "pending" || it.status == "uploading" ||
        (it.status == "expired" && state.renewal != null && state.renewalAttempts < 6 &&
          (state.renewal.parseExpiresAt() ?: 0L) > System.currentTimeMillis())
    }.forEach { part ->
      val request = OneTimeWorkRequestBuilder<MeetingUploadWorker>()
        .setInputData(workDataOf(
          "key" to key,
          "generation" to generation,
          "part" to part.partNumber)
        )
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15, TimeUnit.SECONDS)
        .addTag(hashKey(key))
        .addTag("${hashKey(key)}:$generation")
        .build()
      // Each part gets a unique work name from its key, generation and part number, and with KEEP
      // a repeat call leaves an already queued job for that part in place.
      workManager.beginUniqueWork(
        "${hashKey(key)}:$generation:${part.partNumber}", ExistingWorkPolicy.KEEP, request
      ).enqueue()
    }
  }

  /**
   * Returns the uppercase hex of the SHA-256 digest behind a fixed prefix.
   */
  fun hashKey(key: String): String = MessageDigest.getInstance("SHA-256")
    .digest(key.toByteArray())
    .joinToString("", transform = { "%02X".format(it) }).let { "meeting-upload:$it" }
}
