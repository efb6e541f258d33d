/*
 * Checks that AnimatorUpdateDispatcher sets a view's alpha from a float animated value and leaves
 * it alone for an int value.
 */
package app.ui2

import android.animation.ValueAnimator
import android.view.View
import fade.OverlayAnimState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import overlay.OverlayHolder
import overlay.OverlayView

@RunWith(RobolectricTestRunner::class)
class AnimatorUpdateDispatcherTest {
  @Test
  fun aFloatFadesTheOverlayAndAnIntIsSkipped() {
    val context = RuntimeEnvironment.getApplication()
    val holder = OverlayHolder(View(context))
    // An animator from 0.25 to 0.25 at fraction 1 has the value 0.25 whatever the timing, so the
    // alpha must be exactly 0.25.
    AnimatorUpdateDispatcher(3, holder).onAnimationUpdate(ValueAnimator.ofFloat(0.25f, 0.25f).apply { setCurrentFraction(1f) })
    assertEquals(0.25f, holder.view.alpha)
    val overlay = OverlayView(context)
    // The int animator must not touch the overlay, so its alpha keeps the default 1.
    AnimatorUpdateDispatcher(4, OverlayAnimState(overlay)).onAnimationUpdate(ValueAnimator.ofInt(3, 3).apply { setCurrentFraction(1f) })
    assertEquals(1f, overlay.alpha)
  }
}
