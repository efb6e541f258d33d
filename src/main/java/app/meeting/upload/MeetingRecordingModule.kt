/*
 * Exposes an Expo module whose async JS functions each hand their arguments to MeetingUploadAction
 * along with this module and a distinct integer code. It relays upload changes from
 * MeetingUploadScheduler to JS as onUploadChange events. On create it prepares a notification
 * channel, registers its listener and queues the resumption of pending uploads. On destroy it
 * unregisters the listener and shuts down the executor. The companion turns raw JS maps into
 * upload parts and renewals, throwing on malformed input.
 */
package app.meeting.upload

import android.content.Context
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

class MeetingRecordingModule : Module() {
  /**
   * Kept internal so that MeetingUploadAction can read and replace the scheduled task and the
   * meeting id.
   */
  internal var scheduledTask: ScheduledFuture<*>? = null
  internal var meetingId: String? = null
  /**
   * Having a single thread means submitted tasks run one at a time, in the order they were
   * submitted.
   */
  internal val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

  // Passes each change of a stored upload on to JS.
  private val uploadListener: (String) -> Unit = { key -> sendEvent("onUploadChange", mapOf("key" to key)) }

  override fun definition() = ModuleDefinition {
    Name("OttermindMeetingRecording")

    Events("onUploadChange")

    OnCreate {
      MeetingUploadNotifications.ensureChannel(getRecordingContext())
      // The same listener instance is passed to remove on destroy, so it is found and unregistered
      // there.
      MeetingUploadScheduler.listeners.add(uploadListener)
      // Resuming runs on the executor instead of in the create callback.
      executor.execute(ResumePendingUploads(getRecordingContext()))
    }

    OnDestroy {
      MeetingUploadScheduler.listeners.remove(uploadListener)
      // Tasks already queued still run, but anything submitted after shutdown is rejected.
      executor.shutdown()
    }

    AsyncFunction("syncFile") { fileUri: String ->
      MeetingUploadAction(this@MeetingRecordingModule, 5)(arrayOf(fileUri))
    }

    AsyncFunction("startFileSync") {
        fileUri: String,
        meetingPrefix: String,
        meetingId: String ->
      MeetingUploadAction(this@MeetingRecordingModule, 6)(arrayOf(fileUri, meetingPrefix, meetingId))
    }

    AsyncFunction("stopFileSync") { meetingId: String ->
      MeetingUploadAction(this@MeetingRecordingModule, 0)(arrayOf(meetingId))
    }

    AsyncFunction("scanAdts") {
        fileUri: String,
        truncate: Boolean ->
      MeetingUploadAction(this@MeetingRecordingModule, 1)(arrayOf(fileUri, truncate))
    }

    AsyncFunction("enqueueUpload") {
        upload: Map<String, Any?> ->
      MeetingUploadAction(this@MeetingRecordingModule, 2)(arrayOf(upload))
    }

    AsyncFunction("getUpload") {
            key: String ->
      MeetingUploadAction(this@MeetingRecordingModule, 3)(arrayOf(key))
    }

    AsyncFunction("removeUpload") {
      key: String ->
      MeetingUploadAction(this@MeetingRecordingModule, 4)(arrayOf(key))
    }
  }

  internal fun getRecordingContext(): Context {
    // Fails with IllegalArgumentException carrying this message while no React context is
    // attached.
    val context = requireNotNull(appContext.reactContext) { "MEETING_RECORDING_CONTEXT_UNAVAILABLE" }
    return context.applicationContext
  }

  companion object {
    internal fun parseUploadParts(value: Any?): List<MeetingUploadPart> {
      val parts = value as? List<*> ?: throw IllegalStateException("INVALID_MEETING_UPLOAD")
      return parts.map { rawPart ->
        val part = rawPart as? Map<*, *>
            ?: throw IllegalStateException("INVALID_MEETING_UPLOAD")
        val partNumber = getLongField("partNumber", part)
        // A partNumber of 0 or 65 is rejected with IllegalArgumentException.
        require(partNumber in 1L..64L) { "INVALID_MEETING_UPLOAD" }
        // Every parsed part starts as "pending", with null in two fields and 0 in the last.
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

    internal fun parseRenewal(value: Any?): MeetingUploadRenewal? {
      // A missing renewal is not an error; callers receive null.
      if (value == null) return null
      val value = value as? Map<*, *> ?: throw IllegalStateException("INVALID_MEETING_RENEWAL")
      val partCount = value["partCount"] as? Number
          ?: throw IllegalStateException("INVALID_MEETING_RENEWAL")
      // Only whole numbers within Int range pass: 3.0 passes, 3.5 fails because 3.0 != 3.5, and
      // 3e10 fails because toInt clamps it to 2147483647.
      require(partCount.toDouble().isFinite() && partCount.toDouble() == partCount.toInt().toDouble()) { "INVALID_MEETING_RENEWAL" }
      // Whatever validate rejects is thrown here, before the renewal reaches any caller.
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
      // Rejects NaN, infinities and fractions, so 2.5 fails because toLong gives 2 and 2.0 != 2.5.
      require(value.toDouble().isFinite() && value.toDouble() == longValue.toDouble()) { "INVALID_MEETING_UPLOAD" }
      return longValue
    }

    private fun getStringField(name: String, map: Map<*, *>): String {
      return map[name] as? String ?: throw IllegalStateException("INVALID_MEETING_RENEWAL")
    }
  }
}
