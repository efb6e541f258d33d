/*
 * Checks how multiTaskSuspendLambda turns a task's outcome into its result. A thrown CodedError
 * comes back as a BitmapResult holding a CodedException with the same code and message. Any other
 * throwable comes back as an UnexpectedException. An OperationSucceeded is returned as is, and an
 * OperationCanceled is thrown as OperationCanceledException.
 */
package app.textfield

import android.os.OperationCanceledException
import app.bitmap.BitmapTask
import app.errors.CodedError
import app.outcome.OperationCanceled
import app.outcome.OperationSucceeded
import app.result.BitmapResult
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.exception.UnexpectedException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class MultiTaskSuspendLambdaTest {
  @Test
  fun failuresBecomeCodedResultsAndOnlySuccessIsReturned() = runBlocking {
    val coded = (multiTaskSuspendLambda(2, BitmapTask { throw CodedError("E_DECODE", "bad image", null) }) as BitmapResult).error
    assertEquals(listOf("E_DECODE", "bad image"), listOf((coded as CodedException).code, coded.message))
    assertTrue((multiTaskSuspendLambda(2, BitmapTask { error("boom") }) as BitmapResult).error is UnexpectedException)

    val success = OperationSucceeded(42)
    // assertSame rather than assertEquals: the result must be the very instance the block
    // returned.
    assertSame(success, multiTaskSuspendLambda(4, suspend { success }))
    assertTrue(runCatching { multiTaskSuspendLambda(4, suspend { OperationCanceled() }) }.exceptionOrNull() is OperationCanceledException)
  }
}
