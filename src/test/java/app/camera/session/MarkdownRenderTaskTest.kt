/*
 * Checks that MarkdownRenderTask, measuring text in a MeasureView that has no parse yet, posts a
 * MeasureFailure carrying its token and code 0 to the view's handler.
 */
package app.camera.session

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import markdown.MeasureFailure
import markdown.MeasureView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import theme.BlockStyle
import theme.StyleConfig

@RunWith(RobolectricTestRunner::class)
class MarkdownRenderTaskTest {
  @Test
  fun measureWithNoParsePostsFailureZeroWithItsToken() {
    val posted = ArrayList<Runnable>()
    // Handler posts reach sendMessageAtTime, so overriding it captures each posted callback in the
    // list instead of running it on the looper.
    val handler = object : Handler(Looper.getMainLooper()) {
      override fun sendMessageAtTime(msg: Message, uptimeMillis: Long): Boolean = posted.add(msg.callback)
    }
    val view = MeasureView(RuntimeEnvironment.getApplication(), handler)
    val style = StyleConfig(emptyList(), emptyList(), BlockStyle(14f, "monospace", "normal", Color.DKGRAY, 16f, 1f, 6f, Color.LTGRAY, Color.GRAY))
    MarkdownRenderTask(view, "# Title", style, 7L).run()
    val failure = posted.single() as MeasureFailure
    assertEquals(7L, failure.token)
    assertEquals(0, failure.code)
  }
}
