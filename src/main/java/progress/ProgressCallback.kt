package progress

import app.meeting.upload.MeetingUploadProgress
import kotlin.jvm.internal.Ref
import okio.BufferedSink

/**
 * Writes each chunk of a part to the request and counts the bytes sent so far under the key,
 * generation and part number joined by NUL characters, where getUpload reads them.
 */
internal class ProgressCallback(
  private val partNumber: Int,
  kind: Int,
  private val sink: BufferedSink,
  private val sent: Ref.LongRef,
  private val key: String,
  private val generation: String,
) : (ByteArray, Int) -> Unit {
  override fun invoke(buffer: ByteArray, length: Int) {
    sink.write(buffer, 0, length)
    sent.element += length
    MeetingUploadProgress.SENT_BYTES[key + "\u0000" + generation + "\u0000" + partNumber] = sent.element
  }
}
