/*
 * Runs one meeting-upload operation per kind, reading arguments from an array and returning a
 * plain value. Kind 0 saves new upload state, cancels work left from a replaced generation of the
 * same key, then queues missing parts and notifies listeners. Kind 1 reports saved state with live
 * progress, kind 2 flushes a file to storage, and kind 3 deletes state and its progress entries.
 * Other kinds stop the progress task of a matching meeting. Store access for a key runs inside
 * MeetingUploadStore.withLock, and the progress-task fields on owner are changed only while
 * synchronized on owner.
 */
package app.meeting.upload

import java.io.RandomAccessFile
import expo.modules.kotlin.Promise

/**
 * kind picks the branch in invoke, and every value above 3 falls to the last branch.
 */
class MeetingPromiseAction(
  val owner: MeetingRecordingModule,
  val kind: Int
) : (Any?, Any?) -> Any? {
  /**
   * Each kind reads its arguments from the array args and casts promise to Promise. A wrong type throws
   * ClassCastException.
   */
  override fun invoke(args: Any?, promise: Any?): Any? {
    when (kind) {
      0 -> {
        args as Array<*>
        promise as Promise
        val map = args[0] as Map<*, *>
        val context = owner.getRecordingContext()
        val fileUri = map["fileUri"] as? String
          ?: throw IllegalStateException("INVALID_MEETING_UPLOAD")
        // The source must already be a regular file, and its current length and last-modified time
        // are recorded in the new state.
        val source = MeetingUploadFiles.resolveLocalFile(context, fileUri)
        if (!source.isFile) throw IllegalArgumentException("MEETING_UPLOAD_SOURCE_MISSING")
        val key = map["key"] as? String
          ?: throw IllegalStateException("INVALID_MEETING_UPLOAD")
        val uploadId = map["uploadId"] as? String
          ?: throw IllegalStateException("INVALID_MEETING_UPLOAD")
        val contentType = map["contentType"] as? String
          ?: throw IllegalStateException("INVALID_MEETING_UPLOAD")
        val persisted = MeetingUploadState(
          key,
          uploadId,
          fileUri,
          contentType,
          source.length(),
          source.lastModified(),
          parts = MeetingRecordingModule.parseUploadParts(map["parts"]),
          renewal = MeetingRecordingModule.parseRenewal(map["renewal"])
        )
        val store = MeetingUploadStore(context)
        // Loading the previous state and saving the new one both run inside withLock, so the pair
        // holds the new state and the generation it replaced, or null when the key had none.
        val result = store.withLock {
          val previous = StateLoader(store, persisted.key, 0)() as MeetingUploadState?
          store.save(persisted)
          persisted to previous?.generation
        }
        val saved = result.first
        val previousGeneration = result.second
        // Work queued under the old generation is cancelled only when the generation changed, so
        // saving again with the same generation cancels nothing.
        if (previousGeneration != null && previousGeneration != saved.generation) {
          MeetingUploadScheduler.cancelUploadWork(context, key, previousGeneration)
        }
        MeetingUploadScheduler.enqueueMissingParts(context, saved)
        MeetingUploadScheduler.notifyListeners(key)
        return Unit
      }

      1 -> {
        args as Array<*>
        promise as Promise
        val key = args[0] as String
        val context = owner.getRecordingContext()
        return MeetingUploadStore(context).load(key)?.let {
          buildMap<String, Any> {
            put("key", it.key)
            put("uploadId", it.uploadId)
            // renewing is true only while the lease end time is still in the future.
            put("renewing", it.renewalLeaseUntil > System.currentTimeMillis())
            it.confirmedFileId?.let { fileId ->
              put("confirmed", true)
              put("fileId", fileId)
            }
            put("parts", it.parts.map { part ->
              buildMap<String, Any> {
                put("partNumber", part.partNumber)
                put("status", part.status)
                put("length", part.length)
                part.etag?.let { etag -> put("etag", etag) }
                if (part.status != "done") {
                  // Progress for parts not yet done comes from SENT_BYTES, keyed by key,
                  // generation and part number joined with NUL characters, and is clamped to the
                  // part length: 5000 sent bytes on a 4096-byte part reports 4096.
                  MeetingUploadProgress.SENT_BYTES[
                    it.key + "\u0000" + it.generation + "\u0000" + part.partNumber
                  ]?.let { sent ->
                    put("sentBytes", sent.coerceIn(0L, part.length))
                  }
                }
              }
            })
          }
        }
      }

      2 -> {
        args as Array<*>
        promise as Promise
        val source = MeetingUploadFiles.resolveLocalFile(
          owner.getRecordingContext(),
          args[0] as String
        )
        if (!source.isFile) throw IllegalArgumentException("MEETING_RECORDING_SOURCE_MISSING")
        // Opening read-write and syncing the descriptor forces the file's written bytes to storage
        // before returning.
        RandomAccessFile(source, "rw").use { it.fd.sync() }
        return Unit
      }

      3 -> {
        args as Array<*>
        promise as Promise
        val key = args[0] as String
        val context = owner.getRecordingContext()
        val store = MeetingUploadStore(context)
        val state = store.withLock {
          val value = StateLoader(store, key, 0)() as MeetingUploadState?
          store.delete(key)
          value
        }
        // Matching on the key plus NUL removes only this key's entries, so clearing key a leaves
        // entries for key ab.
        MeetingUploadProgress.SENT_BYTES.keys.removeIf { it.startsWith("$key\u0000") }
        state?.let { MeetingUploadScheduler.cancelUploadWork(context, key, it.generation) }
        return Unit
      }

      else -> {
        args as Array<*>
        promise as Promise
        val meetingId = args[0] as String
        synchronized(owner) {
          // The task stops only when the meeting id still matches, and cancel(false) lets a run
          // already in progress finish.
          if (owner.meetingId == meetingId) {
            owner.scheduledTask?.cancel(false)
            owner.scheduledTask = null
            owner.meetingId = null
          }
        }
        return Unit
      }
    }
  }
}
