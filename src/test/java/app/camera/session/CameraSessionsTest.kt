/*
 * Exercises AcquireSessionCoroutine against a SessionHost whose graph is swapped between runs. It
 * also checks that CameraGraphProvider hands back one shared graph. The provider object reads the
 * mutable graph variable on each call, so reassigning it changes what the same acquire object gets
 * on its next invocation.
 */
package app.camera.session

import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import params.SessionConfig
import params.SessionParameters

@RunWith(RobolectricTestRunner::class)
class CameraSessionsTest {
  @Test
  fun aCancelledAcquisitionGivesTheFailedResultAndASessionIsClosedAfterUse() {
    var graph: SessionHost.Graph = object : SessionHost.Graph {
      // Throwing CancellationException here is expected to end the acquire call with
      // SessionHost.failedResult instead of an exception escaping runBlocking.
      override suspend fun acquireSession(): SessionHost.Session = throw CancellationException("closed")
    }
    val host = SessionHost(object : SessionHost.GraphProvider { override fun provide() = graph })
    val acquire = AcquireSessionCoroutine(host, listOf(1), listOf(2), listOf(3), SessionConfig(), SessionParameters(), 7L)
    assertSame(SessionHost.failedResult, runBlocking { acquire() })

    var closed = false
    val submitted = Any()
    graph = object : SessionHost.Graph {
      override suspend fun acquireSession() = object : SessionHost.Session {
        override fun submitFocusAndMetering(streamList: List<*>, outputs: List<*>, inputs: List<*>, sessionConfig: SessionConfig,
          sessionParameters: SessionParameters, timeoutNanos: Long, gracePeriodNs: Long) = submitted.takeIf { timeoutNanos == 7L && gracePeriodNs == 7L }
        override fun close() { closed = true }
      }
    }
    assertSame(submitted, runBlocking { acquire() })
    assertTrue(closed)
  }

  @Test
  fun theGraphIsMadeOnce() {
    // Clearing the cached instance makes the first getInstance call build the graph, so the second
    // call has to return that same object.
    CameraGraph.instance = null
    val graph = CameraGraphProvider().getInstance(RuntimeEnvironment.getApplication())
    assertSame(graph, CameraGraphProvider().getInstance(RuntimeEnvironment.getApplication()))
  }
}
