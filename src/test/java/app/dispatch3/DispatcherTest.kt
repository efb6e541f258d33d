/*
 * Checks two Dispatcher paths. Consuming a purchase resolves the callback with true for response
 * code 0, the billing library's OK, and false for code 8. Setting products accepts two product
 * types in one list only when the second is play_pass_subs.
 */
package app.dispatch3

import app.billing.ProductDetails
import app.purchase.PurchaseCallback
import com.android.billingclient.api.BillingResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatcherTest {
  @Test
  fun consumedPurchaseResolvesByResponseCode() {
    val resolved = mutableListOf<Any?>()
    val callback = object : PurchaseCallback() { override fun resolve(value: Any?) { resolved += value } }
    val dispatcher = Dispatcher(0, callback)
    dispatcher.onPurchaseConsumed(BillingResult.newBuilder().setResponseCode(0).build(), "t")
    dispatcher.onPurchaseConsumed(BillingResult.newBuilder().setResponseCode(8).build(), "t")
    assertEquals(listOf<Any?>(true, false), resolved)
  }

  @Test
  fun productListMixesOnlyWithPlayPass() {
    val dispatcher = Dispatcher(0, null)
    dispatcher.setProducts(arrayListOf(ProductDetails("subs"), ProductDetails("play_pass_subs")))
    assertEquals(2, (dispatcher.target as List<*>).size)
    // Mixing subs with inapp throws IllegalArgumentException instead of storing the list.
    assertThrows(IllegalArgumentException::class.java) {
      dispatcher.setProducts(arrayListOf(ProductDetails("subs"), ProductDetails("inapp")))
    }
  }
}
