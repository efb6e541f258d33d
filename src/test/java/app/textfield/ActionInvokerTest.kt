/*
 * Checks two ActionInvoker kinds. Kind 3 inflates a FrameLayout root whose context is the
 * MainActivity held in ActivityHolder. Kind 15 maps an ExpandableState's progress to Collapsed at
 * or below 0.02 and to Expanded above it.
 */
package app.textfield

import activityhost.ActivityHolder
import ai.ottermind.mobile.MainActivity
import android.widget.FrameLayout
import app.core.ExpandState
import app.core.ExpandableState
import app.core.ProgressValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionInvokerTest {
  @Test
  fun kind3InflatesTheLayoutIntoMainActivity() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val root = ActionInvoker(3, ActivityHolder(activity)).invoke()
    assertTrue(root is FrameLayout)
    assertEquals(activity, (root as FrameLayout).context)
  }

  @Test
  fun kind15CollapsesAtOrBelowTwoPercent() {
    // 0.02 is the largest collapsed value tried and 0.03 the smallest expanded one; values between
    // them are not checked.
    assertEquals(ExpandState.Collapsed, ActionInvoker(15, ExpandableState(ProgressValue(0.02f))).invoke())
    assertEquals(ExpandState.Expanded, ActionInvoker(15, ExpandableState(ProgressValue(0.03f))).invoke())
  }
}
