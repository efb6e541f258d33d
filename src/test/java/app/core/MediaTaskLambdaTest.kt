/*
 * Checks that MediaTaskLambda's branch 4 settles its promise exactly once, with a ModuleError of
 * kind 12, when the work inside its try block throws.
 */
package app.core

import app.bridge.ModulePromise
import app.errors.ModuleError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaTaskLambdaTest {
  @Test
  fun case4RejectsWithError12WhenScanningFails() {
    val settled = mutableListOf<Any?>()
    // Resolutions and rejections go into one list, so single() also proves the promise was not
    // resolved as well as rejected.
    val promise = object : ModulePromise {
      override fun resolve(value: Any?) { settled += value }
      override fun reject(error: Throwable) { settled += error }
    }
    // No bitmap to scan: the cast fails inside the try.
    runBlocking { MediaTaskLambda(null, null, promise, arrayListOf<Any?>(), null, 4).invoke(null) }
    assertEquals(12, (settled.single() as ModuleError).kind)
  }
}
