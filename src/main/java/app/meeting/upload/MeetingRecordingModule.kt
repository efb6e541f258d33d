package app.meeting.upload

import android.content.Context
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class MeetingRecordingModule : Module() {
  private var scheduledTask: ScheduledFuture<*>? = null
  private var meetingId: String? = null
  private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

  // Runs the queued uploads on the executor.
  private val uploadRunnable = Runnable { MeetingUploadWorker.runPending(this) }

  override fun definition() = ModuleDefinition {
    Name("OttermindMeetingRecording")

    Events("onUploadChange")

    OnCreate {
      MeetingUploadNotifications.ensureChannel(getRecordingContext())
    }

    OnDestroy {
      // shutdown() refuses new work but does not interrupt a run in progress.
      executor.shutdown()
    }

    AsyncFunction("syncFile") { path: String ->
      MeetingRecordingFiles.sync(path)
    }

    AsyncFunction("startFileSync") {
        absolutePath: String,
        path: String,
        outputPath: String ->
      MeetingRecordingFiles.start(absolutePath, path, outputPath)
    }

    AsyncFunction("stopFileSync") { path: String ->
      MeetingRecordingFiles.stop(path)
    }

    AsyncFunction("scanAdts") {
        data: String,
        consumed: Boolean ->
      MeetingRecordingFiles.scanAdts(data, consumed)
    }

    AsyncFunction("enqueueUpload") {
        upload: Map<String, Any?> ->
      val parts = parseUploadParts(upload["parts"])
      val renewal = parseRenewal(upload["renewal"])
      MeetingUploadStore(getRecordingContext()).enqueue(upload, parts, renewal)
      // cancel(false) drops a run that has not started yet but lets one already running finish.
      // The single-thread executor then runs the fresh run after it, so uploads never overlap.
      scheduledTask?.cancel(false)
      scheduledTask = executor.schedule(uploadRunnable, 0L, TimeUnit.MILLISECONDS)
    }

    AsyncFunction("getUpload") {
            outboundMessageId: String ->
      MeetingUploadStore(getRecordingContext()).findUpload(outboundMessageId)
    }

    AsyncFunction("removeUpload") {
      outboundMessageId: String ->
      MeetingUploadStore(getRecordingContext()).removeUpload(outboundMessageId)
    }
  }

  private fun getRecordingContext(): Context {
    val context = requireNotNull(appContext.reactContext) { "MEETING_RECORDING_CONTEXT_UNAVAILABLE" }
    // Returning the application context keeps stores and notifications from holding the React
    // context.
    return context.applicationContext
  }

  companion object {
    private fun parseUploadParts(value: Any?): List<MeetingUploadPart> {
      val parts = value as? List<*> ?: throw IllegalStateException("INVALID_MEETING_UPLOAD")
      return parts.map { rawPart ->
        val part = rawPart as? Map<*, *>
            ?: throw IllegalStateException("INVALID_MEETING_UPLOAD")
        val partNumber = getLongField("partNumber", part)
        // Bounding to 1..64 keeps the toInt() conversion below lossless.
        require(partNumber in 1L..64L) { "INVALID_MEETING_UPLOAD" }
        MeetingUploadPart(
          partNumber.toInt(),
          part["url"] as? String ?: throw IllegalStateException("INVALID_MEETING_UPLOAD"),
          getLongField("offset", part),
          getLongField("length", part),
          "pending",
          null,
          null,
          0,
        )
      }
    }

    private fun parseRenewal(value: Any?): MeetingUploadRenewal? {
      // A missing renewal is allowed and stored as null. A present but non-map value throws.
      if (value == null) return null
      val value = value as? Map<*, *> ?: throw IllegalStateException("INVALID_MEETING_RENEWAL")
      val partCount = value["partCount"] as? Number
          ?: throw IllegalStateException("INVALID_MEETING_RENEWAL")
      // Out-of-range values also fail here. For example, 3e9 clamps to Int.MAX_VALUE through
      // toInt(), so the comparison fails.
      require(partCount.toDouble().isFinite() && partCount.toDouble() == partCount.toInt().toDouble()) { "INVALID_MEETING_RENEWAL" }
      return MeetingUploadRenewal(
        getStringField("url", value),
        getStringField("capability", value),
        getStringField("expiresAt", value),
        getStringField("recordingEpoch", value),
        partCount.toInt(),
      ).also(MeetingUploadRenewal::validate)
    }

    private fun getLongField(name: String, map: Map<*, *>): Long {
      val value = map[name] as? Number ?: throw IllegalStateException("INVALID_MEETING_UPLOAD")
      val longValue = value.toLong()
      // JS numbers arrive as doubles. A value must round-trip through Long unchanged, so 3.0
      // passes while 3.5 (truncated to 3) and NaN or infinity are rejected.
      require(value.toDouble().isFinite() && value.toDouble() == longValue.toDouble()) { "INVALID_MEETING_UPLOAD" }
      return longValue
    }

    private fun getStringField(name: String, map: Map<*, *>): String {
      return map[name] as? String ?: throw IllegalStateException("INVALID_MEETING_RENEWAL")
    }
  }
}
