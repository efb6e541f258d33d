package app.meeting.upload

import java.util.concurrent.ConcurrentHashMap

/** Live bytes sent of each part being uploaded, keyed by key, generation and part number joined by NUL. */
internal object MeetingUploadProgress {
  val SENT_BYTES = ConcurrentHashMap<String, Long>()
}
