/*
 * Runs DeferredActionRunner on a queue to be saved and on a FloatingView to be detached, using
 * Robolectric's shared preferences and views.
 */
package app.ui2

import android.content.Context
import android.widget.FrameLayout
import floating.FloatingView
import java.util.ArrayDeque
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import queue.HttpRequestBuilder

@RunWith(RobolectricTestRunner::class)
class DeferredActionRunnerTest {
  private val context: Context = RuntimeEnvironment.getApplication()

  @Test
  fun queueIsSavedWithTheSeparatorAfterEachItem() {
    val prefs = context.getSharedPreferences("queue", Context.MODE_PRIVATE)
    // Items a and b with separator "," are written as "a,b,": the separator follows every item,
    // the last one included.
    DeferredActionRunner(23, HttpRequestBuilder(prefs, "items", ArrayDeque(listOf("a", "b")), ",")).run()
    assertEquals("a,b,", prefs.getString("items", null))
  }

  @Test
  fun floatingViewIsRemovedFromItsParent() {
    val parent = FrameLayout(context)
    val view = FloatingView(context)
    parent.addView(view)
    DeferredActionRunner(6, view).run()
    assertEquals(0, parent.childCount)
  }
}
