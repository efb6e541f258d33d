// Shortened classes of Bolts tasks (TaskCompletionSource) and expo-iap's error codes that the merged classes call: plain stand-ins; Bolts tasks (TaskCompletionSource) and of openiap's billing errors (each with its code) that the merged classes call: plain stand-ins; and shortened classes of Bolts tasks (TaskCompletionSource) and expo-iap's error codes that the merged classes call: plain stand-ins; and shortened classes of Bolts tasks (TaskCompletionSource) that the merged classes call, and the app's WrapperAdapter that wraps a target: plain stand-ins.
package app.bridge

import tasks.UploadRecord

class WrapperAdapter(@JvmField val kind: Int) {
    @JvmField val task: Any = UploadRecord()
    @JvmField var target: Any? = null
    @JvmField var delegate: Any? = null

    constructor(target: Any?) : this(0) {
        this.target = target
    }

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

/** Error codes: [e] a developer error. */
object F_2 {
    @JvmField
    val e: String = "E_DEVELOPER_ERROR"
}

/** A product request: the skus and the product type. */
class J0_2(@JvmField val a: List<*>, @JvmField val b: Any?)

/** A product of the in-app type: [b] maps it for JS. */
class D0_2 {
    fun b(): Any? = null
}

/** A product of the subscription type: [a] maps it for JS. */
class L0_2 {
    fun a(): Any? = null
}

/** The not-prepared error ([b]). */
object P_2 {
    @JvmField
    val b: V = V("Billing client not ready")
}

/** A purchase error. */
class V(message: String?) : Exception(message)

/** A purchase: [q] is its token. */
class P0_2 {
    @JvmField
    var q: String? = null
}

/** OpenIAP's logger: errors go to the Android log under the tag. */
object IapLogger {
    @JvmStatic
    fun error(message: String, tag: String) {
        android.util.Log.e(tag, message)
    }
}
