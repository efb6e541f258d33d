/*
 * Checks two DelegatingCallback paths. step on a released session returns a TaskResult with code
 * -100 without calling the task, whose step would throw. With kind 0, accept passes a null surface
 * to the target and leaves the state's currentSurface null.
 */
package app.bridge2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DelegatingCallbackTest {
  @Test
  fun aReleasedSessionAnswersAtOnceWithMinus100() {
    val released = object : SessionImpl() { override fun isReleased() = true }
    val task = object : SessionTask { override fun step(session: SessionImpl, controller: Controller, i: Int): Any? = error("not reached") }
    val result = DelegatingCallback(task, 1, PendingCommand()).step(released, Controller(), 0)
    assertEquals(-100, (result as TaskResult).code)
  }

  @Test
  fun kind0WithNoSurfaceClearsTheTargetAndTheCachedWrapper() {
    val state = PlayerSurfaceState { SessionImpl() }
    var set: Any? = "unset"
    DelegatingCallback(state, 0, null).accept(object : SurfaceTarget { override fun setSurface(surface: Any?) { set = surface } })
    assertNull(set)
    assertNull(state.currentSurface)
  }
}
