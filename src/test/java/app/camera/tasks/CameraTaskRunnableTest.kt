/*
 * Runs two CameraTaskRunnable branches picked by the integer argument. One sets a
 * ThreadLocalGuard's executing flag while a runnable runs and leaves it null afterwards. The other
 * removes the given request keys from the pipeline controller's active requests and keeps the
 * rest.
 */
package app.camera.tasks

import app.camera.session.ThreadLocalGuard
import core.RequestKey
import host.CameraPipeline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CameraTaskRunnableTest {
  @Test
  fun aGuardedTaskIsMarkedWhileItRunsAndReleasedRequestsAreDropped() {
    val guard = ThreadLocalGuard()
    var seen: Boolean? = null
    CameraTaskRunnable(guard, 4, Runnable { seen = guard.isExecuting.get() }).run()
    assertEquals(true, seen)
    assertNull(guard.isExecuting.get())

    val pipeline = CameraPipeline()
    pipeline.cameraController.activeRequests.putAll(mapOf(RequestKey(1) to "a", RequestKey(2) to "b"))
    CameraTaskRunnable(pipeline, 28, setOf(RequestKey(1))).run()
    assertEquals(setOf(RequestKey(2)), pipeline.cameraController.activeRequests.keys)
  }
}
