/*
 * Checks that LayerCache builds a new path only when the packed size changes and records the last
 * size. It also checks that AnimationState drives its animatable to the elevation for a pressed or
 * hovered interaction and records the state it animated to.
 */
package app.core

import app.geometry.Dimension
import app.interaction.HoveredInteraction
import app.interaction.PressedInteraction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class LayerCacheAndAnimationTest {
  @Test
  fun thePathIsReusedWhileTheSizeStaysTheSame() {
    val cache = LayerCache(L3.q_2())
    // Adding 1 below changes only the lowest bit of this value, which is still enough to count as
    // a new size.
    val size = 0x42C8000042480000L
    val first = cache.a(size, J2.m_2(), J2.c_2()) as S1.L_2
    assertSame(first.path, (cache.a(size, J2.m_2(), J2.c_2()) as S1.L_2).path)
    assertNotSame(first.path, (cache.a(size + 1, J2.m_2(), J2.c_2()) as S1.L_2).path)
    assertEquals(size + 1, cache.lastSize)
  }

  @Test
  fun eachInteractionAnimatesToItsOwnElevation() = runBlocking {
    val state = AnimationState(1f, 8f, 4f, 6f)
    state.animateTo(PressedInteraction())
    assertEquals(8f, (state.animatable.targetValueState.value as Dimension).value)
    // The hovered target is changed before animating, so reaching 5 shows the current value is
    // read at animation time.
    state.hoveredTarget = 5f
    state.currentState = HoveredInteraction()
    state.animateToCurrent()
    assertEquals(5f, (state.animatable.targetValueState.value as Dimension).value)
    assertTrue(state.previousState is HoveredInteraction)
  }
}
