/*
 * Checks that createTypeface, given no family name (null or empty), returns the platform's shared
 * default face for the requested weight and italic setting.
 */
package app.react.support

import android.graphics.Typeface
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import typeface.Weight

@RunWith(RobolectricTestRunner::class)
class MediaResourceHelperTest {
  @Test
  fun withoutANameTheWeightAndStyleSelectADefaultFace() {
    assertSame(Typeface.DEFAULT, MediaResourceHelper.createTypeface(null, Weight.NORMAL, 0))
    // Weight 700 with 1 as the last argument must return the very same shared bold-italic object.
    assertSame(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC), MediaResourceHelper.createTypeface("", Weight(700), 1))
  }
}
