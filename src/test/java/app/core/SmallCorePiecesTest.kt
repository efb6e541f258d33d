/*
 * Covers three small pieces: a DimensionAdapter turning a layout offset into a bottom inset, a
 * GuardedValueHolder that publishes a pending state while a call is suspended, and PointNRound's
 * defaulted constructor and text form.
 */
package app.core

import app.geometry.ScreenDensity
import app.runtime.FloatHolder
import geometry.PackedPoint
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import shapes.Rounding

class SmallCorePiecesTest {
  @Test
  fun theBottomInsetFollowsTheOffsetTruncatedAndNeverBelowZero() {
    val offset = FloatHolder(12.7f)
    val adapter = DimensionAdapter(InsetSource(InsetSource.LayoutState(offset)))
    assertEquals(12, adapter.bottomInset(ScreenDensity()))
    offset.value = -3f
    // 12.7 truncates to 12 above, and -3 here is raised to 0.
    assertEquals(0, adapter.bottomInset(ScreenDensity()))
  }

  @Test
  fun theLockedStateIsPublishedUntilResumedThenCleared() = runBlocking {
    val holder = GuardedValueHolder()
    val value = w6_2()
    // UNDISPATCHED runs withLockedState up to its first suspension before async returns, so the
    // pending state is already published when it is read.
    val result = async(start = CoroutineStart.UNDISPATCHED) { holder.withLockedState(value) }
    val pending = holder.state.value as v6_2
    assertSame(value, pending.value)
    pending.continuation.resumeWith(Result.success(42))
    assertEquals(42, result.await())
    assertNull(holder.state.value)
  }

  @Test
  fun aPointWithoutRoundingIsUnroundedAndNamedShort() {
    val point = PackedPoint(0L)
    assertEquals(PointNRound(point, Rounding.DEFAULT), PointNRound(point))
    assertEquals("PointNRound(o=$point, r=${Rounding.DEFAULT})", PointNRound(point).toString())
  }
}
