// Shortened classes of OpenIAP, Play Billing and Fresco's pooled streams that the merged classes call: plain stand-ins.
package app.billing

import app.billing.result.ProductDetailsBatch

class BillingConnection

class BillingOutcome(@JvmField val responseCode: Int = 0, @JvmField val debugMessage: String = "")

class PooledStreamCopier(@JvmField val pool: Any?)

interface ProductDetailsListener {
  fun onProductDetailsResponse(billingResult: BillingOutcome, detailsResult: ProductDetailsBatch?)
}

class ProductEntry(@JvmField val productId: String = "")

object Checks {
    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}

interface ConsumeListener {
    fun onPurchaseConsumed(result: PurchaseResult, purchaseToken: String)
}

class ProductDetails(@JvmField val productType: String?)

/** Play Billing's BillingResult (responseCode, debugMessage). */
typealias PurchaseResult = com.android.billingclient.api.BillingResult
