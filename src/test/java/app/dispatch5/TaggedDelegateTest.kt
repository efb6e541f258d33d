/*
 * Exercises three TaggedDelegate roles: naming GATT characteristic property bits, dismissing a
 * view for accessibility through a SwipeDismissBehavior, and turning an array of optional edge
 * values into a RectF that depends on layout direction.
 */
package app.dispatch5

import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.graphics.RectF
import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaggedDelegateTest {
  @Test
  fun propertiesAreListedInArrayOrder() {
    // Bits are named in the delegate's own array order, READ before WRITE, however they are
    // combined. Zero gives only the brackets.
    assertEquals("[ READ WRITE ]", TaggedDelegate(14).describeProperties(PROPERTY_WRITE or PROPERTY_READ))
    assertEquals("[ ]", TaggedDelegate(14).describeProperties(0))
  }

  @Test
  fun anAccessibilityDismissMovesTheViewAndTellsTheListener() {
    val view = View(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 100, 20) }
    val dismissed = ArrayList<View>()
    val behavior = SwipeDismissBehavior<View>().apply {
      listener = object : SwipeDismissBehavior.OnDismissListener {
        override fun onDismiss(view: View) { dismissed += view }
        override fun onDragStateChanged(state: Int) {}
      }
    }
    assertEquals(true, TaggedDelegate(0, behavior).animateDismiss(view))
    // The view ends with its left at 100, one full width to the right, and fully transparent.
    assertEquals(listOf(100f, 0f), listOf(view.left.toFloat(), view.alpha))
    assertEquals(listOf(view), dismissed)
  }

  @Test
  fun edgesFallBackAndStartEndFollowDirection() {
    val delegate = TaggedDelegate(0)
    @Suppress("UNCHECKED_CAST") val edges = delegate.target as Array<Float?>
    edges[0] = 1f; edges[5] = 2f; edges[3] = 3f
    // With entries 0, 3 and 5 set, direction 0 puts 2 on the left and falls back to 1 on the
    // right, and direction 1 swaps them. Top comes from entry 3 and bottom falls back to entry 0.
    assertEquals(RectF(2f, 3f, 1f, 1f), delegate.toRectF(RuntimeEnvironment.getApplication(), 0))
    assertEquals(RectF(1f, 3f, 2f, 1f), delegate.toRectF(RuntimeEnvironment.getApplication(), 1))
  }
}
