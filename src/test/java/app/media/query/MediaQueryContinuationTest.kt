/*
 * Runs MediaQueryContinuation bodies directly with the same create-then-resume helper used for
 * coroutine bodies. The forms used here differ in their final number (0, 4 or 7) and in the values
 * before it. With 0 the body counts media-store rows of one type. With 4 it sets a picked time on
 * a given day and hands a DatePickerResult to the callback. With 7 it writes the receiver text
 * into one ObservableState and a selection into another.
 */
package app.media.query

import android.content.ContentValues
import expo.modules.medialibrary.next.objects.wrappers.MediaType
import expo.modules.ui.DatePickerResult
import expo.modules.ui.state.ObservableState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timepicker.TimeSelection
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import uploads.UploadRecord

@RunWith(RobolectricTestRunner::class)
class MediaQueryContinuationTest {
  /** Starts the body as the coroutine library does (create, then resume) and gives what reaches the caller. */
  @Suppress("UNCHECKED_CAST")
  private fun run(body: MediaQueryContinuation, receiver: Any?): Result<Any?> {
    var outcome: Result<Any?>? = null
    val started = body.create(receiver, Continuation<Any?>(EmptyCoroutineContext) { outcome = it }) as Continuation<Any?>
    started.resumeWith(Result.success(Unit))
    return outcome!!
  }

  @Test
  fun theAssetCountIsTheNumberOfMatchingRows() {
    val resolver = RuntimeEnvironment.getApplication().contentResolver
    // Rows 1 to 3 of Robolectric's media store, two of them photos.
    for (type in listOf(MediaType.PHOTO, MediaType.PHOTO, MediaType.VIDEO)) {
      // Each row is inserted with a display name first, and its media_type is then set by a
      // separate update.
      val row = resolver.insert(UploadRecord.contentUri, ContentValues().apply { put("_display_name", "a.jpg") })!!
      resolver.update(row, ContentValues().apply { put("media_type", type.toMediaStoreValue()) }, null, null)
    }
    // The PHOTO count over two photos and one video is 2, returned as a Long, with a
    // CoroutineScope as the receiver.
    val count = run(MediaQueryContinuation(MediaStoreRepository(resolver), MediaType.PHOTO, null, 0), CoroutineScope(EmptyCoroutineContext))
    assertEquals(2L, count.getOrThrow())
  }

  @Test
  fun timeIsSetOnTheGivenDayAndTextEditsPutTheCursorAtTheEnd() {
    // The day is taken at 08:00, and the result has to keep its year, month and day and replace
    // only the hour and minute with 14:30.
    val day = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 8, 0) }
    val picked = ArrayList<DatePickerResult>()
    val onPick: (DatePickerResult) -> Unit = { picked.add(it) }
    run(MediaQueryContinuation(day.timeInMillis, TimeSelection(14, 30), onPick, null, 4), null).getOrThrow()
    val result = Calendar.getInstance().apply { timeInMillis = picked.single().selectedDateMillis!! }
    assertEquals(listOf(2024, Calendar.MARCH, 5, 14, 30), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE).map(result::get))
    // An hour of 25 makes the body fail with IllegalArgumentException.
    assertTrue(run(MediaQueryContinuation(day.timeInMillis, TimeSelection(25, 0), onPick, null, 4), null).exceptionOrNull() is IllegalArgumentException)

    val text = ObservableState()
    val selection = ObservableState()
    run(MediaQueryContinuation(text, selection, null, 7), "abc").getOrThrow()
    assertEquals("abc", text.value)
    // For the three-character text "abc", the selection collapses at the end: start and end are
    // both 3.
    assertEquals(mapOf("start" to 3, "end" to 3), selection.value)
  }
}
