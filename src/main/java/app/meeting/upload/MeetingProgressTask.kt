package app.meeting.upload

import java.io.File
import java.io.RandomAccessFile

/**
 * Run every 5 seconds while a meeting records: syncs the recording [file] to storage and writes the
 * length synced into "<meetingPrefix>.progress" beside it. Nothing is written before the file exists.
 */
internal class MeetingProgressTask(private val file: File, private val meetingPrefix: String) : Runnable {
  override fun run() {
    if (!file.isFile) return
    val length = RandomAccessFile(file, "rw").use { it.fd.sync(); it.length() }
    File(file.parentFile, "$meetingPrefix.progress").writeText(length.toString())
  }
}
