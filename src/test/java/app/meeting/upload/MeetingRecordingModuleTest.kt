/*
 * Exercises the meeting recording module through JsSide calls by module name, with WorkManager in
 * test mode and recordings written to the app's files folder. Helpers build an upload request from
 * UploadServer.createUpload plus a key and a file URI, group the work tagged with
 * MeetingUploadScheduler.hashKey(key) by state, and take the message of a rejected call. The tests
 * cover file syncing, one file-sync task per meeting and its cancellation, the ADTS frame scan,
 * and enqueueing, reading, removing and resuming uploads.
 */
package app.meeting.upload

import ai.ottermind.mobile.JsSide
import app.meeting.upload.MeetingTestSupport.adts
import app.meeting.upload.MeetingTestSupport.initWorkManager
import app.meeting.upload.MeetingTestSupport.recording
import androidx.work.WorkInfo
import androidx.work.WorkManager
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.PendingPromise
import java.io.File
import modules.PackageListHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uploadserver.UploadServer

@RunWith(RobolectricTestRunner::class)
class MeetingRecordingModuleTest {
  private val app = RuntimeEnvironment.getApplication()
  private val name = "OttermindMeetingRecording"

  @Before
  fun setUp() = initWorkManager(app)

  private fun call(function: String, vararg args: Any?) = JsSide.call(name, function, *args)

  /**
   * Finds the live module instance among the registry holders so that a test can read its
   * scheduledTask, meetingId and executor. A different AppContext gives a separate instance.
   */
  private fun module(context: AppContext = JsSide.appContext) =
    context.registry.holders.first { it.name == name }.module as MeetingRecordingModule

  /**
   * With 1000 as the second argument, 2500 source bytes give three parts, and 1500 give two parts
   * of 1000 and 500, as the assertions below expect.
   */
  private fun upload(key: String, bytes: ByteArray) =
    UploadServer.createUpload(bytes.size.toLong(), 1000) + mapOf("key" to key, "fileUri" to recording(app, "$key.aac", bytes))

  /**
   * Maps each work state to the tag sets of the works in that state, so that enqueued and
   * cancelled work for one key can be compared.
   */
  private fun work(key: String) =
    WorkManager.getInstance(app).getWorkInfosByTag(MeetingUploadScheduler.hashKey(key)).get().groupBy({ it.state }, { it.tags })

  private fun rejection(function: String, vararg args: Any?) = call(function, *args).error!!.message!!

  @Test
  fun syncFileFlushesARecordingAndRejectsAMissingOne() {
    val uri = recording(app, "a.aac", adts(3))
    assertNull(call("syncFile", uri).error)
    // A missing source is refused, and the file is not created as a side effect.
    assertTrue(rejection("syncFile", uri.replace("a.aac", "b.aac")).contains("MEETING_RECORDING_SOURCE_MISSING"))
    assertFalse(File(app.filesDir, "b.aac").exists())
    // A file URI such as /etc/hosts is refused with INVALID_MEETING_LOCAL_FILE.
    assertTrue(rejection("syncFile", "file:///etc/hosts").contains("INVALID_MEETING_LOCAL_FILE"))
  }

  @Test
  fun fileSyncRunsForOneMeetingUntilItsOwnStop() {
    val uri = recording(app, "m.aac", adts(4))
    call("startFileSync", uri, "meeting-a", "A")
    val module = module()
    val first = module.scheduledTask!!
    // Waits on an empty task on the module's executor before the progress file is read. The file
    // then holds 400, the size of the four 100-byte frames.
    module.executor.submit {}.get()
    assertEquals("400", File(app.filesDir, "meeting-a.progress").readText())

    call("startFileSync", uri, "meeting-b", "B")
    assertTrue(first.isCancelled)
    // Meeting B's start has already cancelled A's task, so a stop for A is ignored while the
    // current meeting is B. Only the stop for B cancels the task and clears it.
    call("stopFileSync", "A")
    assertEquals("B", module.meetingId)
    assertFalse(module.scheduledTask!!.isCancelled)
    val second = module.scheduledTask!!
    call("stopFileSync", "B")
    assertTrue(second.isCancelled)
    assertNull(module.scheduledTask)

    // A meeting prefix containing a slash is refused, and so is an empty one.
    assertTrue(rejection("startFileSync", uri, "a/b", "C").contains("INVALID_MEETING_PREFIX"))
    assertTrue(rejection("startFileSync", uri, "", "C").contains("INVALID_MEETING_PREFIX"))
  }

  @Test
  fun scanAdtsCountsTheValidFramesAndCutsTheTailWhenAsked() {
    // The file holds 47 whole 100-byte frames followed by the first 40 bytes of a further frame,
    // 4740 bytes in all.
    val uri = recording(app, "r.aac", adts(47) + adts(1).copyOf(40))
    // durationMs comes from 1024 samples per raw block at 48 kHz: 47 × 1024 / 48000 s is about
    // 1002.7 ms, which is given as 1003.
    val scan = mapOf<String, Any>("validBytes" to 4700L, "discardedBytes" to 40L, "frameCount" to 47L, "sampleRate" to 48000, "durationMs" to 1003L)
    // With false the file keeps all 4740 bytes. With true it is cut to the 4700 valid bytes, and
    // that call still reports the 40 discarded; a second cut finds nothing to discard.
    assertEquals(scan, call("scanAdts", uri, false).value)
    assertEquals(4740L, File(app.filesDir, "r.aac").length())
    assertEquals(scan, call("scanAdts", uri, true).value)
    assertEquals(4700L, File(app.filesDir, "r.aac").length())
    assertEquals(0L, (call("scanAdts", uri, true).value as Map<*, *>)["discardedBytes"])
  }

  @Test
  fun scanAdtsStopsAtTheFirstFrameThatDoesNotFit() {
    fun scan(bytes: ByteArray) = (call("scanAdts", recording(app, "s.aac", bytes), false).value as Map<*, *>)
      .let { listOf(it["validBytes"], it["frameCount"], it["sampleRate"], it["durationMs"]) }
    val none = listOf<Any>(0L, 0L, 0, 0L)
    // Nothing is counted for an empty file, for sample-rate index 13, for a second header byte
    // changed to 0xf7, or for a CRC header, which needs 9 bytes, in an 8-byte frame.
    assertEquals(none, scan(ByteArray(0)))
    assertEquals(none, scan(adts(1, rateIndex = 13)))
    assertEquals(none, scan(adts(1).also { it[1] = 0xf7.toByte() }))
    assertEquals(none, scan(adts(1, frameLength = 8, crc = true)))
    // Without a CRC the 7-byte header fits in 8 bytes, so one frame of 1024 / 48000 s, or 21 ms,
    // counts.
    assertEquals(listOf<Any>(8L, 1L, 48000, 21L), scan(adts(1, frameLength = 8)))
    // The scan stops at the first frame whose rate index differs from the first frame's, so it
    // keeps only the two 48 kHz frames.
    assertEquals(listOf<Any>(200L, 2L, 48000, 43L), scan(adts(2) + adts(2, rateIndex = 4)))
    // Setting the low bits of byte 6 declares four raw blocks, so the one frame lasts 4 × 1024
    // samples, or 85 ms at 48 kHz.
    assertEquals(listOf<Any>(100L, 1L, 48000, 85L), scan(adts(1).also { it[6] = 0xff.toByte() }))
  }

  @Test
  fun enqueueUploadSavesTheStateAndQueuesOneWorkPerMissingPartOfItsGeneration() {
    val events = mutableListOf<Any?>()
    // Records every event that is sent to the script side, with its body.
    JsSide.appContext.registry.eventListeners += { _, event, body -> events.add(event to body) }
    val upload = upload("m-1", adts(25))
    assertNull(call("enqueueUpload", upload).error)
    val first = work("m-1")[WorkInfo.State.ENQUEUED]!!
    // The 2500 bytes make three parts, one work each, and enqueueing sends one onUploadChange
    // event for the key.
    assertEquals(3, first.size)
    assertEquals(listOf("onUploadChange" to mapOf("key" to "m-1")), events)

    // Enqueueing the same upload again starts a new generation: the three earlier works are
    // cancelled and three new ones are queued.
    assertNull(call("enqueueUpload", upload).error)
    val after = work("m-1")
    assertEquals(first.toSet(), after[WorkInfo.State.CANCELLED]!!.toSet())
    assertEquals(3, after[WorkInfo.State.ENQUEUED]!!.size)

    // A content type other than application/octet-stream is refused.
    assertTrue(rejection("enqueueUpload", upload + ("contentType" to "audio/aac")).contains("INVALID_MEETING_UPLOAD"))
    // A fileUri that names a file that does not exist is refused with
    // MEETING_UPLOAD_SOURCE_MISSING.
    assertTrue(rejection("enqueueUpload", upload + ("fileUri" to upload["fileUri"].toString() + "x")).contains("MEETING_UPLOAD_SOURCE_MISSING"))
  }

  @Test
  fun enqueueUploadRejectsNumbersThatAreNotWholeAndAnIncompleteRenewal() {
    val upload = upload("m-7", adts(15))
    val parts = upload["parts"] as List<*>
    val renewal = upload["renewal"] as Map<*, *>
    fun firstPart(vararg change: Pair<String, Any?>) = upload + ("parts" to listOf(parts[0] as Map<*, *> + change, parts[1]))
    // A fractional offset, part number 65 on the first part, a renewal without capability, and a
    // fractional partCount are each refused, and nothing is saved for the key.
    assertTrue(rejection("enqueueUpload", firstPart("offset" to 0.5)).contains("INVALID_MEETING_UPLOAD"))
    assertTrue(rejection("enqueueUpload", firstPart("partNumber" to 65.0)).contains("INVALID_MEETING_UPLOAD"))
    assertTrue(rejection("enqueueUpload", upload + ("renewal" to renewal - "capability")).contains("INVALID_MEETING_RENEWAL"))
    assertTrue(rejection("enqueueUpload", upload + ("renewal" to renewal + ("partCount" to 2.5))).contains("INVALID_MEETING_RENEWAL"))
    assertNull(MeetingUploadStore(app).load("m-7"))
  }

  @Test
  fun getUploadGivesTheStateWithLiveProgressOrNull() {
    call("enqueueUpload", upload("m-2", adts(15)))
    val generation = MeetingUploadStore(app).load("m-2")!!.generation
    // SENT_BYTES is keyed by key, generation and part number joined by NUL. The 900 bytes recorded
    // for the 500-byte part 2 come back as sentBytes 500.
    MeetingUploadProgress.SENT_BYTES["m-2\u0000$generation\u00002"] = 900L
    val state = call("getUpload", "m-2").value as Map<*, *>
    assertEquals(listOf("key", "uploadId", "renewing", "parts"), state.keys.toList())
    assertEquals(false, state["renewing"])
    assertEquals(
      listOf(mapOf("partNumber" to 1, "status" to "pending", "length" to 1000L), mapOf("partNumber" to 2, "status" to "pending", "length" to 500L, "sentBytes" to 500L)),
      state["parts"])
    // The promise form of the module's functions gives the same state.
    assertEquals(state, MeetingPromiseAction(module(), 1)(arrayOf("m-2"), PendingPromise()))
    // An unknown key resolves to null rather than to an error.
    assertNull(call("getUpload", "m-3").value)
    assertNull(call("getUpload", "m-3").error)
  }

  @Test
  fun removeUploadDeletesTheStateClearsItsProgressAndCancelsItsWork() {
    call("enqueueUpload", upload("m-4", adts(15)))
    // The keys are matched on the whole key: the entry for m-4 is cleared, while the one for m-40,
    // which only starts with the same text, stays.
    MeetingUploadProgress.SENT_BYTES["m-4\u0000g\u00001"] = 10L
    MeetingUploadProgress.SENT_BYTES["m-40\u0000g\u00001"] = 10L
    assertNull(call("removeUpload", "m-4").error)
    assertNull(call("getUpload", "m-4").value)
    assertEquals(setOf(WorkInfo.State.CANCELLED), work("m-4").keys)
    assertEquals(setOf("m-40\u0000g\u00001"), MeetingUploadProgress.SENT_BYTES.keys.filter { it.startsWith("m-4") }.toSet())
    // Removing a key that is already gone is not an error.
    assertNull(call("removeUpload", "m-4").error)
  }

  @Test
  fun uploadChangesReachJsAsTheModulesEvent() {
    val events = mutableListOf<Any?>()
    JsSide.appContext.registry.eventListeners += { module, event, body -> events.add(listOf(module, event, body)) }
    // notifyListeners sends onUploadChange with the key under the module's name.
    MeetingUploadScheduler.notifyListeners("m-5")
    assertEquals(listOf(listOf(name, "onUploadChange", mapOf("key" to "m-5"))), events)
  }

  @Test
  fun pendingUploadsResumeWhenTheAppStarts() {
    call("enqueueUpload", upload("m-6", adts(15)))
    // Once every work has been cancelled, only the saved upload state is left.
    WorkManager.getInstance(app).cancelAllWork().result.get()
    assertNull(work("m-6")[WorkInfo.State.ENQUEUED])

    // A new AppContext creates the module again. After its executor has run what was queued before
    // this point, the two parts of the 1500-byte upload are enqueued once more.
    val restarted = AppContext(app, PackageListHolder.getModulesList())
    module(restarted).executor.submit {}.get()
    assertEquals(2, work("m-6")[WorkInfo.State.ENQUEUED]!!.size)
  }
}
