/*
 * Runs MeetingUploadWorker end to end against the local UploadServer, which is started for each
 * test, with WorkManager in test mode. Each test enqueues an upload through the module call,
 * drives the queued work with runQueuedWork, and then reads the saved MeetingUploadState for part
 * statuses, attempts, generation and confirmed file. The cases are a normal upload, renewal of
 * expired URLs, confirmation of a complete file, a refusing versus an unreachable server, a
 * metered network, a changed source, and expiry without a renewal.
 */
package app.meeting.upload

import ai.ottermind.mobile.JsSide
import app.meeting.upload.MeetingTestSupport.adts
import app.meeting.upload.MeetingTestSupport.initWorkManager
import app.meeting.upload.MeetingTestSupport.recording
import app.meeting.upload.MeetingTestSupport.runQueuedWork
import expo.modules.ottermind.meetingrecording.MeetingUploadWorker
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uploadserver.UploadServer

@RunWith(RobolectricTestRunner::class)
class MeetingUploadWorkerTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * 25 frames of 100 bytes make 2500 bytes, which createUpload with 1000 splits into three parts.
   */
  private val bytes = adts(25)

  @Before
  fun setUp() {
    initWorkManager(app)
    UploadServer.start()
  }

  @After
  fun tearDown() {
    UploadServer.stop()
    // Connections to this server's run are not reused by the next test's.
    MeetingUploadWorker.client.connectionPool.evictAll()
  }

  private fun enqueue(key: String, upload: Map<String, Any?>) {
    val fileUri = recording(app, "$key.aac", bytes)
    assertEquals(null, JsSide.call("OttermindMeetingRecording", "enqueueUpload", upload + mapOf("key" to key, "fileUri" to fileUri)).error)
  }

  private fun state(key: String) = MeetingUploadStore(app).load(key)!!

  private fun statuses(key: String) = state(key).parts.map { it.status }

  @Test
  fun workerPutsEachPartAndKeepsTheMatchingEtag() {
    val events = mutableListOf<Any?>()
    JsSide.appContext.registry.eventListeners += { _, _, body -> events.add(body) }
    enqueue("u-1", UploadServer.createUpload(2500, 1000))
    runQueuedWork(app)
    val parts = state("u-1").parts
    assertEquals(listOf("done", "done", "done"), parts.map { it.status })
    // Each stored ETag is the quoted lower-case MD5 of its part.
    parts.forEach { assertEquals("\"${it.md5!!.lowercase()}\"", it.etag) }
    // There are four events for the key: one from enqueueUpload and three more while the parts are
    // sent.
    assertEquals(List(4) { mapOf("key" to "u-1") }, events)
  }

  @Test
  fun expiredPartUrlsAreRenewedIntoANewGeneration() {
    // A urlLifetimeMs of -1 hands out part URLs that are already expired, so the parts can only be
    // sent after a renewal.
    enqueue("u-2", UploadServer.createUpload(2500, 1000, urlLifetimeMs = -1))
    val generation = state("u-2").generation
    runQueuedWork(app)
    val renewed = state("u-2")
    assertNotEquals(generation, renewed.generation)
    assertEquals(listOf("done", "done", "done"), renewed.parts.map { it.status })
    assertEquals(0, renewed.renewalAttempts)
    assertEquals(null, renewed.confirmedFileId)
  }

  @Test
  fun renewalConfirmsTheFileOnceTheBackEndHoldsEveryPart() {
    val upload = UploadServer.createUpload(2500, 1000)
    enqueue("u-3", upload)
    runQueuedWork(app)
    // Rewrites the expires value so that every URL is already expired, which forces a renewal. The
    // server holds every part by now and answers with a fileId.
    val expired = (upload["parts"] as List<*>).map { (it as Map<*, *>) + ("url" to (it["url"] as String).replace(Regex("expires=\\d+"), "expires=1")) }
    enqueue("u-3", upload + ("parts" to expired))
    runQueuedWork(app)
    assertEquals("file-${upload["uploadId"]}", state("u-3").confirmedFileId)
    val result = JsSide.call("OttermindMeetingRecording", "getUpload", "u-3").value as Map<*, *>
    // getUpload then reports the upload as confirmed, together with its fileId.
    assertEquals(true, result["confirmed"])
    assertEquals("file-${upload["uploadId"]}", result["fileId"])
  }

  @Test
  fun aRefusedPartFailsAtOnceWhileANetworkErrorIsRetriedSixTimes() {
    // Unknown to the back end: 404 fails the part for good.
    val upload = UploadServer.createUpload(2500, 1000)
    // The restarted server does not know the upload created before, so it answers 404, and each
    // part fails without any attempt being counted.
    UploadServer.stop()
    UploadServer.start()
    enqueue("u-4", upload)
    runQueuedWork(app)
    assertEquals(listOf("failed", "failed", "failed"), statuses("u-4"))
    assertEquals(listOf(0, 0, 0), state("u-4").parts.map { it.attempts })

    // No server at all: each failed attempt puts the part back to pending, the sixth fails it.
    UploadServer.stop()
    enqueue("u-5", UploadServer.createUpload(2500, 1000))
    // Three rounds leave every part pending with three attempts, and further rounds reach six
    // attempts and fail the part.
    runQueuedWork(app, rounds = 3)
    assertEquals(listOf("pending", "pending", "pending"), statuses("u-5"))
    assertEquals(listOf(3, 3, 3), state("u-5").parts.map { it.attempts })
    runQueuedWork(app)
    assertEquals(listOf("failed", "failed", "failed"), statuses("u-5"))
    assertEquals(listOf(6, 6, 6), state("u-5").parts.map { it.attempts })
  }

  @Test
  fun partsWaitWhileTheNetworkIsMetered() {
    // On a metered network, three rounds send nothing, and the parts are sent only after the
    // network becomes unmetered.
    MeetingTestSupport.setNetwork(app, unmetered = false)
    enqueue("u-8", UploadServer.createUpload(2500, 1000))
    runQueuedWork(app, rounds = 3)
    assertEquals(listOf("pending", "pending", "pending"), statuses("u-8"))
    MeetingTestSupport.setNetwork(app, unmetered = true)
    runQueuedWork(app)
    assertEquals(listOf("done", "done", "done"), statuses("u-8"))
  }

  @Test
  fun aChangedSourceFailsItsPartsAndAnExpiredUrlWithoutRenewalStaysExpired() {
    enqueue("u-6", UploadServer.createUpload(2500, 1000))
    // One extra byte changes the source, so every part fails.
    File(app.filesDir, "u-6.aac").appendBytes(byteArrayOf(1))
    runQueuedWork(app)
    assertEquals(listOf("failed", "failed", "failed"), statuses("u-6"))

    // Without a renewal, URLs that are already expired leave every part expired.
    enqueue("u-7", UploadServer.createUpload(2500, 1000, urlLifetimeMs = -1) - "renewal")
    runQueuedWork(app)
    assertEquals(listOf("expired", "expired", "expired"), statuses("u-7"))
  }
}
