/*
 * Runs three TaskDispatcher branches chosen by index. Branch 17 drains a serial executor's queue,
 * branch 0 runs a reference cleaner loop, and branch 28 sends a storage report to a React Native
 * callback.
 */
package app.dispatch

import ai.ottermind.mobile.ShadowArguments
import com.facebook.react.bridge.Callback
import core.SentBytesCache
import com.facebook.react.bridge.ReadableMap
import downloads.AppContext
import executor.SerialExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowArguments::class])
class TaskDispatcherTest {
  @Test
  fun serialQueueDrainsPastAFailingTaskAndGoesIdle() {
    val executor = SerialExecutor()
    val ran = mutableListOf<String>()
    executor.queue.add(Runnable { ran += "a" })
    executor.queue.add(Runnable { throw IllegalStateException("boom") })
    executor.queue.add(Runnable { ran += "c" })
    // The throwing task does not stop the drain. Afterwards the executor is in state 1 with a run
    // count of 1.
    TaskDispatcher(17, executor).run()
    assertEquals(listOf("a", "c"), ran)
    assertEquals(1, executor.state)
    assertEquals(1L, executor.runCount)

    // In state 4 the drain runs nothing, so the added task stays queued.
    executor.state = 4
    executor.queue.add(Runnable { ran += "d" })
    TaskDispatcher(17, executor).run()
    assertEquals(1, executor.queue.size)
  }

  @Test
  fun theReferenceCleanerEndsWhenInterrupted() {
    // The thread is a daemon so that a loop that never ends cannot keep the JVM alive.
    // Interrupting it must end the loop within the five-second join.
    val cleaner = Thread { TaskDispatcher(0, SentBytesCache()).run() }.apply { isDaemon = true; start() }
    cleaner.interrupt()
    cleaner.join(5000)
    assertFalse(cleaner.isAlive)
  }

  @Test
  fun storageFiguresGoToTheCallbackAsStrings() {
    val app = RuntimeEnvironment.getApplication()
    AppContext.context = app
    // Registers 100 total, 20 free and 10 available blocks for the files directory. The report
    // gives the free and total counts times BLOCK_SIZE, as strings.
    ShadowStatFs.registerStats(app.filesDir, 100, 20, 10)
    var map: ReadableMap? = null
    TaskDispatcher(28, Callback { args -> map = args[1] as ReadableMap }).run()
    assertEquals("${20L * ShadowStatFs.BLOCK_SIZE}", map!!.getString("internal_free"))
    assertEquals("${100L * ShadowStatFs.BLOCK_SIZE}", map!!.getString("internal_total"))
    assertTrue(map!!.hasKey("external_free") && map!!.hasKey("external_total"))
  }
}
