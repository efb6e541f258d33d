/*
 * Checks ReactTaskHelper's factories for completed UploadRecord tasks. forResult returns the three
 * shared records for null, true and false, and a new record holding the value for anything else.
 * forError returns a completed record that carries the given exception.
 */
package app.react.support

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import tasks.UploadRecord

class ReactTaskHelperTest {
  @Test
  fun nullAndBooleansReuseSharedTasksAndOtherValuesGetANewOne() {
    assertSame(UploadRecord.nullResult, ReactTaskHelper.forResult(null))
    assertSame(UploadRecord.trueResult, ReactTaskHelper.forResult(true))
    assertSame(UploadRecord.falseResult, ReactTaskHelper.forResult(false))
    val record = ReactTaskHelper.forResult("done")
    assertEquals("done", record.result)
    // Two calls with equal values still give distinct records, so only the three shared results
    // can be compared by identity.
    assertNotSame(record, ReactTaskHelper.forResult("done"))
  }

  @Test
  fun forErrorGivesACompletedTaskCarryingTheError() {
    val error = IllegalArgumentException("x")
    val record = ReactTaskHelper.forError(error)
    assertTrue(record.completed)
    assertSame(error, record.error)
  }
}
