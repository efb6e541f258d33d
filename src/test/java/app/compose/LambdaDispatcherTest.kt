/*
 * Checks three LambdaDispatcher branches. A byte becomes two lowercase hex digits, so -1 gives ff
 * and 10 gives 0a. Nested arrays print deeply as text. An uploading part goes back to pending with
 * every other field, including its attempt count of 2, kept.
 */
package app.compose

import app.meeting.upload.MeetingUploadPart
import org.junit.Assert.assertEquals
import org.junit.Test

class LambdaDispatcherTest {
  @Test
  fun bytesAsHexAndNestedArraysAsText() {
    assertEquals("ff", LambdaDispatcher(6)((-1).toByte()))
    assertEquals("0a", LambdaDispatcher(6)(10.toByte()))
    assertEquals("[1, [2]]", LambdaDispatcher(17)(arrayOf(1, arrayOf(2))))
  }

  @Test
  fun theStoppedWorkersStepPutsAPartBackToPendingKeepingItsAttempts() {
    val part = MeetingUploadPart(1, "u", 0, 10, "uploading", null, null, 2)
    assertEquals(part.copy(status = "pending"), LambdaDispatcher(26)(part))
  }
}
