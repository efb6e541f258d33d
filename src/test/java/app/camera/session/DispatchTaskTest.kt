/*
 * Checks that DispatchTask, once its future completes, removes its task from the ListenerRegistry
 * only while the registry still maps the key to that same task object. Either way, it tells each
 * listener the key with a reschedule flag: a future completed with false gives false, and a failed
 * future gives true.
 */
package app.camera.session

import ids.TaskId
import java.util.concurrent.CompletableFuture
import futures.FutureHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import work.ExecutionListener
import work.ListenerRegistry
import work.RunningTask

class DispatchTaskTest {
  @Test
  fun anExecutedTaskLeavesTheRegistryOnlyWhileItIsStillTheOneRegistered() {
    val registry = ListenerRegistry()
    val heard = ArrayList<Pair<Any?, Boolean>>()
    registry.listeners.add(ExecutionListener { key, reschedule -> heard.add(key to reschedule) })
    val task = RunningTask("w1")
    registry.running["w1"] = task
    DispatchTask(registry, FutureHolder(CompletableFuture.completedFuture(false)), task, 8).run()
    assertNull(registry.find("w1"))

    val newer = RunningTask("w1")
    registry.running["w1"] = newer
    DispatchTask(registry, FutureHolder(CompletableFuture.failedFuture<Boolean>(IllegalStateException())), task, 8).run()
    assertSame(newer, registry.find("w1"))
    assertEquals(listOf(TaskId("w1") to false, TaskId("w1") to true), heard)
  }
}
