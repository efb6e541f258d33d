// Shortened classes of Bolts tasks (TaskCompletionSource) and expo-iap's error codes that the merged classes call: plain stand-ins; Bolts tasks (TaskCompletionSource) and of openiap's billing errors (each with its code) that the merged classes call: plain stand-ins.
package app.bridge

import tasks.UploadRecord

class WrapperAdapter(@JvmField val kind: Int) {
    @JvmField val task: Any = UploadRecord()

    fun setTaskError(e: Exception) {
        val record = task as UploadRecord
        synchronized(record.lock) {
            record.completed = true
            record.error = e
        }
    }
}

class InitConnectionError {
  companion object {
    const val CODE = ""
  }
}

object ActivityUnavailable { @JvmField val code = "activity-unavailable" }
object BillingApiUnsupported { @JvmField val code = "billing-api-unsupported" }
object BillingError { @JvmField val code = "billing-error" }
object FeatureNotSupported { @JvmField val code = "feature-not-supported" }
object InitConnectionFailed { @JvmField val code = "init-connection-failed" }
object InvalidArguments { @JvmField val code = "invalid-arguments" }
object ItemAlreadyOwned { @JvmField val code = "item-already-owned" }
object ItemNotOwned { @JvmField val code = "item-not-owned" }
object ItemUnavailable { @JvmField val code = "item-unavailable" }
object NetworkError { @JvmField val code = "network-error" }
object PaymentNotAllowed { @JvmField val code = "payment-not-allowed" }
object ProductNotFound { @JvmField val code = "product-not-found" }
object PurchaseCancelled { @JvmField val code = "purchase-cancelled" }
object PurchaseDeferred { @JvmField val code = "purchase-deferred" }
object PurchaseFailed { @JvmField val code = "purchase-failed" }
object PurchaseVerificationFailed { @JvmField val code = "purchase-verification-failed" }
object QueryProductFailed { @JvmField val code = "query-product-failed" }
object RestoreFailed { @JvmField val code = "restore-failed" }
object ServiceDisconnected { @JvmField val code = "service-disconnected" }
object ServiceTimeout { @JvmField val code = "service-timeout" }
object ServiceUnavailable { @JvmField val code = "service-unavailable" }
object SkuNotFound { @JvmField val code = "sku-not-found" }
object UnknownError { @JvmField val code = "unknown-error" }
object UserCancelled { @JvmField val code = "user-cancelled" }
object VerificationFailed { @JvmField val code = "verification-failed" }

/** An expo-modules-core Promise. */
interface ModulePromise {
    fun resolve(value: Any?)
    fun reject(error: Throwable)
}
