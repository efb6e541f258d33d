/*
 * Calls BillingActionHandler with a promise and a selector, and checks how the promise settles
 * when no billing store is reachable under Robolectric.
 */
package billing.handler

import android.os.Looper
import expo.modules.kotlin.PendingPromise
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingActionHandlerTest {
  private fun call(selector: Int): PendingPromise {
    val promise = PendingPromise()
    val job = BillingActionHandler(BillingClientWrapper(RuntimeEnvironment.getApplication()), selector)(arrayOf(promise)) as Job
    // The returned Job may depend on main-thread work, so the main looper is idled repeatedly
    // until the job completes.
    while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(5) }
    return promise
  }

  @Test
  fun getStorefrontIsRejectedWithNoStore() {
    val error = call(2).error!!
    assertEquals("E_BILLING_-1", error.code)
  }

  @Test
  fun alternativeBillingIsUnavailableWithNoStore() = assertEquals(false, call(3).value)
}
