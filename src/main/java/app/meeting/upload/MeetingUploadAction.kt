/*
 * Carries the recording module's operations as one callable per kind: stopping or starting a timed
 * progress task for a meeting, scanning an ADTS audio file for its valid prefix and optionally
 * cutting off the rest, saving, reporting or deleting upload state, and flushing a file to
 * storage. The start branch cancels any earlier task before scheduling a new one, and both it and
 * the stop branch change owner's task fields only while synchronized on owner.
 */
package app.meeting.upload

import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit

/**
 * Each kind selects one operation. Arguments arrive as an array in args and are cast unchecked, so a
 * wrong type throws ClassCastException.
 */
class MeetingUploadAction(
  val owner: MeetingRecordingModule,
  val kind: Int
) : (Any?) -> Any? {
  override fun invoke(args: Any?): Any? {
    when (kind) {
      0 -> {
        val meetingId = (args as Array<*>)[0] as String
        synchronized(owner) {
          // A stop for an older meeting leaves a newer meeting's task running.
          if (owner.meetingId == meetingId) {
            owner.scheduledTask?.cancel(false)
            owner.scheduledTask = null
            owner.meetingId = null
          }
        }
        return Unit
      }

      1 -> {
        val fileUri = (args as Array<*>)[0] as String
        val truncate = args[1] as Boolean
        val context = owner.getRecordingContext()
        val source = MeetingUploadFiles.resolveLocalFile(context, fileUri)
        // The length is taken before scanning so frames are bounded by it and a later change can
        // be caught before truncating.
        val sourceLength = source.length()
        val header = ByteArray(7)
        var validBytes = 0L
        var frameCount = 0L
        var durationUnits = 0L
        var sampleRate = 0
        // Walks the ADTS frames until the first incomplete or inconsistent one.
        source.inputStream().buffered(1024 * 1024).use { input ->
          while (true) {
            var read = 0
            // read may return fewer bytes than asked, so the header is filled in a loop, and a
            // short read at end of file ends the scan.
            while (read < header.size) {
              val next = input.read(header, read, header.size - read)
              if (next < 0) break
              read += next
            }
            if (read != header.size) break
            val firstByte = header[0].toInt() and 0xff
            val secondByte = header[1].toInt()
            // Per the ADTS header layout, the first byte and the high nibble of the second are
            // sync bits and the two layer bits must be zero; mask 0xf6 ignores the version bit and
            // the CRC-absent bit.
            if (firstByte != 0xff || secondByte and 0xf6 != 0xf0) break

            // The sampling-frequency index is four bits of the third byte, and values from 13 up
            // end the scan instead of indexing sampleRates.
            val rateIndex = header[2].toInt() and 0xff shr 2 and 0x0f
            if (rateIndex >= 13) break
            val rate = MeetingUploadFiles.sampleRates[rateIndex]
            // The 13-bit frame length, header included, spans the low 2 bits of byte 3, all of
            // byte 4 and the top 3 bits of byte 5: bytes 0x00, 0x2E, 0x20 give 46 shl 3 or 1 =
            // 369.
            val frameLength = (header[3].toInt() and 0x03 shl 11) or
              (header[4].toInt() and 0xff shl 3) or
              (header[5].toInt() and 0xff shr 5)
            // A header with a CRC is two bytes longer.
            val minimumHeaderLength = if (secondByte and 0x01 == 0) 9 else 7
            if (frameLength < minimumHeaderLength) break

            val nextValidBytes = validBytes + frameLength
            // A frame running past the length read at the start, or with a sample rate different
            // from the first frame's, is not counted.
            if (nextValidBytes > sourceLength || sampleRate != 0 && sampleRate != rate) break
            var remaining = frameLength.toLong() - header.size
            // skip may move fewer bytes or none, so no progress falls back to reading one byte;
            // end of file leaves remaining above zero and the partial frame uncounted.
            while (remaining > 0) {
              val skipped = input.skip(remaining)
              if (skipped > 0) {
                remaining -= skipped
              } else if (input.read() < 0) {
                break
              } else {
                remaining--
              }
            }
            if (remaining != 0L) break

            // Counters advance only for a whole frame, and durationUnits adds 1024 samples per raw
            // data block, the two low bits of byte 6 giving the block count minus one.
            sampleRate = rate
            validBytes = nextValidBytes
            frameCount++
            durationUnits += ((header[6].toInt() and 0x03) + 1) * 1024L
          }
        }

        val discardedBytes = sourceLength - validBytes
        // Truncation happens only when asked and trailing bytes failed to parse: a 10,000-byte
        // file with 9,500 valid bytes reports 500 discarded and is cut to 9,500, and if no frame
        // parsed the file is emptied.
        if (truncate && validBytes < sourceLength) {
          RandomAccessFile(source, "rw").use { file ->
            if (file.length() != sourceLength) {
              throw IllegalArgumentException("MEETING_ADTS_SOURCE_CHANGED")
            }
            file.setLength(validBytes)
            file.fd.sync()
          }
        }
        // durationMs rounds samples to the nearest millisecond: 102,400 samples at rate 48000 give
        // (102,400,000 + 24,000) / 48000 = 2133, and with no parsed frame both sampleRate and
        // durationMs stay 0.
        return mapOf(
          "validBytes" to validBytes,
          "discardedBytes" to discardedBytes,
          "frameCount" to frameCount,
          "sampleRate" to sampleRate,
          "durationMs" to if (sampleRate > 0) {
            (durationUnits * 1000L + sampleRate / 2) / sampleRate
          } else {
            0L
          }
        )
      }

      2 -> {
        val map = (args as Array<*>)[0] as Map<*, *>
        val context = owner.getRecordingContext()
        val fileUri = map["fileUri"] as? String
          ?: throw IllegalStateException("INVALID_MEETING_UPLOAD")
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
        val result = store.withLock {
          val previous = StateLoader(store, persisted.key, 0)() as MeetingUploadState?
          store.save(persisted)
          persisted to previous?.generation
        }
        val saved = result.first
        val previousGeneration = result.second
        if (previousGeneration != null && previousGeneration != saved.generation) {
          MeetingUploadScheduler.cancelUploadWork(context, key, previousGeneration)
        }
        MeetingUploadScheduler.enqueueMissingParts(context, saved)
        MeetingUploadScheduler.notifyListeners(key)
        return Unit
      }

      3 -> {
        val key = (args as Array<*>)[0] as String
        val context = owner.getRecordingContext()
        // Returns null when the key has no saved state; otherwise it builds the same fields as
        // MeetingPromiseAction kind 1.
        val state = MeetingUploadStore(context).load(key) ?: return null
        return buildMap<String, Any> {
          put("key", state.key)
          put("uploadId", state.uploadId)
          put("renewing", state.renewalLeaseUntil > System.currentTimeMillis())
          state.confirmedFileId?.let {
            put("confirmed", true)
            put("fileId", it)
          }
          put("parts", state.parts.map { part ->
            buildMap<String, Any> {
              put("partNumber", part.partNumber)
              put("status", part.status)
              put("length", part.length)
              part.etag?.let { put("etag", it) }
              if (part.status != "done") {
                MeetingUploadProgress.SENT_BYTES[
                  state.key + "\u0000" + state.generation + "\u0000" + part.partNumber
                ]?.let {
                  put("sentBytes", it.coerceIn(0L, part.length))
                }
              }
            }
          })
        }
      }

      4 -> {
        val key = (args as Array<*>)[0] as String
        val context = owner.getRecordingContext()
        val store = MeetingUploadStore(context)
        val state = store.withLock {
          val value = StateLoader(store, key, 0)() as MeetingUploadState?
          store.delete(key)
          value
        }
        // Queued work is cancelled only when a state existed to supply its generation.
        MeetingUploadProgress.SENT_BYTES.keys.removeIf { it.startsWith("$key\u0000") }
        state?.let { MeetingUploadScheduler.cancelUploadWork(context, key, it.generation) }
        return Unit
      }

      5 -> {
        val source = MeetingUploadFiles.resolveLocalFile(
          owner.getRecordingContext(),
          (args as Array<*>)[0] as String
        )
        if (!source.isFile) throw IllegalArgumentException("MEETING_RECORDING_SOURCE_MISSING")
        RandomAccessFile(source, "rw").use { it.fd.sync() }
        return Unit
      }

      else -> {
        val payload = args as Array<*>
        val fileUri = payload[0] as String
        val meetingPrefix = payload[1] as String
        val meetingId = payload[2] as String
        // The prefix must be 1 to 256 characters long and contain no forward or back slash.
        if (meetingPrefix.isEmpty() ||
          meetingPrefix.length > 256 ||
          meetingPrefix.contains('/') ||
          meetingPrefix.contains('\\')
        ) {
          throw IllegalArgumentException("INVALID_MEETING_PREFIX")
        }
        val file = MeetingUploadFiles.resolveLocalFile(owner.getRecordingContext(), fileUri)
        // Any earlier task is cancelled without interruption, then MeetingProgressTask runs at
        // once and every 5 seconds on owner.executor for this meeting.
        synchronized(owner) {
          owner.scheduledTask?.cancel(false)
          owner.meetingId = meetingId
          owner.scheduledTask = owner.executor.scheduleAtFixedRate(
            MeetingProgressTask(file, meetingPrefix),
            0,
            5,
            TimeUnit.SECONDS
          )
        }
        return Unit
      }
    }
  }
}
