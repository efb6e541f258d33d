/*
 * Runs prune through FunctionAdapter on a queue of pending requests, checking which entries stay
 * and how each dropped entry is chained to the one kept after it.
 */
package dispatch

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pipeline.AbortMarker
import pipeline.CaptureEntry
import pipeline.CaptureRequest
import pipeline.CloseAllMarker
import ids.NameKey
import pipeline.Completion
import pipeline.PendingRequest
import pipeline.SubmitRequest

@RunWith(RobolectricTestRunner::class)
class FunctionAdapterTest {
  @Test
  fun pruneDropsWhatALaterCloseAllOrSubmitReplaces() {
    val dropped = Completion()
    val closeAll = CloseAllMarker(Completion())
    val capture = CaptureEntry(CaptureRequest(2), emptyList())
    val first = SubmitRequest(1, Completion())
    val last = SubmitRequest(1, Completion())
    // A later capture of another id and other keys leaves the first one queued.
    val other = CaptureEntry(CaptureRequest(3), listOf(NameKey(7)))
    val queue = mutableListOf<PendingRequest>(SubmitRequest(5, dropped), AbortMarker(), closeAll, capture, first, last, other)
    // Of seven entries, four stay. The submit and abort ahead of closeAll go, and the dropped
    // submit's Completion becomes the one target of closeAll's completion. The first submit of id
    // 1 goes and becomes the target of the later one's; capture stays uncompleted.
    FunctionAdapter(1, null, Any::class.java, "prune", "prune(Ljava/util/List;)V", 0, 5).invoke(queue)
    assertEquals(listOf(closeAll, capture, last, other), queue)
    assertSame(dropped, closeAll.completion.actions.single().target)
    assertSame(first, last.completion.actions.single().target)
    assertFalse(capture.request.completed)
  }
}
