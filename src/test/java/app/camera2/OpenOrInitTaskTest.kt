/*
 * Checks initConnection on a BillingClientWrapper. A wrapper that is already initialized resolves
 * the promise with true without attaching listeners. A connection that fails rejects with a fixed
 * message, after attaching listeners and clearing the events buffered before it.
 */
package app.camera2

import billing.handler.BillingClientWrapper
import expo.modules.kotlin.PendingPromise
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OpenOrInitTaskTest {
  @Test
  fun initConnectionResolvesWhenReadyAndDropsBufferedEventsWhenItFails() = runBlocking {
    val ready = BillingClientWrapper(RuntimeEnvironment.getApplication()).apply { isInitialized.set(true) }
    val resolved = PendingPromise()
    initConnection(ready, resolved, null)
    assertEquals(true, resolved.value)
    assertFalse(ready.listenersAttached)

    // An event buffered before initialization is expected to be discarded, not delivered, when
    // initialization fails.
    val failing = BillingClientWrapper(RuntimeEnvironment.getApplication()).apply { bufferedEvents.add("purchase-updated" to null) }
    val rejected = PendingPromise()
    initConnection(failing, rejected, mapOf("alternativeBillingModeAndroid" to "none"))
    assertEquals("Failed to initialize connection", rejected.error!!.message)
    assertTrue(failing.listenersAttached)
    assertTrue(failing.bufferedEvents.isEmpty())
  }
}
