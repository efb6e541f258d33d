/*
 * Streams one part's byte range of the source file as an OkHttp request body, with the part length
 * as its content length. writeTo first resets this part's sent-bytes counter, then seeks to the
 * part offset. It passes the file, the length and a ProgressCallback around the sink to the
 * worker's uploadChunks.
 */
package app.meeting.upload

import expo.modules.ottermind.meetingrecording.MeetingUploadWorker
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import kotlin.jvm.internal.Ref
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import progress.ProgressCallback

internal class PartUploadTask(private val state: MeetingUploadState, private val part: MeetingUploadPart, private val key: String, private val generation: String, private val partNumber: Int, private val sourceFile: File, private val worker: MeetingUploadWorker) : RequestBody() {
  override fun contentLength(): Long = part.length
  override fun contentType(): MediaType? = state.contentType.toMediaTypeOrNull()
  override fun writeTo(sink: BufferedSink) {
    val progressRef = Ref.LongRef()
    // NUL separators keep different key, generation and part triples from colliding in the counter.
    MeetingUploadProgress.SENT_BYTES[key + "\u0000" + generation + "\u0000" + partNumber] = 0L
    RandomAccessFile(sourceFile, "r").use { file ->
      // Stream this part's byte range from the source file into the sink.
      file.seek(part.offset)
      val length = part.length
      val callback = ProgressCallback(partNumber, 1, sink, progressRef, key, generation)
      worker.uploadChunks(file, length, callback)
    }
    // Checked after sending: if the file's size or modification time no longer matches the saved
    // state, the write fails with an IOException. A part read from a changed file is therefore
    // never treated as sent.
    if (sourceFile.length() != state.sourceSize || sourceFile.lastModified() != state.sourceModified) throw IOException("MEETING_UPLOAD_SOURCE_CHANGED")
  }
}
