package app.dispatch5

import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaggedDelegateTest {
  @Test
  fun propertiesAreListedInArrayOrder() {
    assertEquals("[ READ WRITE ]", TaggedDelegate(14).describeProperties(PROPERTY_WRITE or PROPERTY_READ))
    assertEquals("[ ]", TaggedDelegate(14).describeProperties(0))
  }

  @Test
  fun edgesFallBackAndStartEndFollowDirection() {
    val delegate = TaggedDelegate(0)
    @Suppress("UNCHECKED_CAST") val edges = delegate.target as Array<Float?>
    edges[0] = 1f; edges[5] = 2f; edges[3] = 3f
    assertEquals(RectF(2f, 3f, 1f, 1f), delegate.toRectF(RuntimeEnvironment.getApplication(), 0))
    assertEquals(RectF(1f, 3f, 2f, 1f), delegate.toRectF(RuntimeEnvironment.getApplication(), 1))
  }
}
