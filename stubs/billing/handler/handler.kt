// Classes of the in-app purchase module (expo-iap) around Play's billing client: plain stand-ins.
package billing.handler

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.PendingPurchasesParams
import expo.modules.kotlin.Promise
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex

/**
 * The module: Play's billing client, the scope its calls run on, the activity a dialog shows over,
 * and the connection state initConnection keeps (its lock, listeners, events buffered until ready).
 */
class BillingClientWrapper(context: Context) {
  var currentActivity: Activity? = null
  val billingClient: BillingClient = BillingClient.newBuilder(context).setListener { _, _ -> }
    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
  val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  @JvmField val connectionMutex = Mutex()
  @JvmField val iapModule = IapModule()
  @JvmField val isInitialized = AtomicBoolean(false)
  @JvmField var listenersAttached = false
  @JvmField val listenerRegistry = ArrayList<Any?>()
  @JvmField val bufferedEvents = ConcurrentLinkedQueue<Pair<String, Any?>>()

  /** The current activity, or throws when there is none. */
  fun requireCurrentActivity(): Activity = currentActivity ?: throw IllegalStateException("Activity not available")

  fun sendEvent(name: String, payload: Any?) {}
}

/** OpenIAP's store as the module holds it. */
class IapModule {
  @JvmField var currentActivityRef: WeakReference<Activity>? = null

  suspend fun initConnection(config: Any?): Boolean = false
}

/** getStorefront (kind 2): the store's country code; else checkAlternativeBillingAvailabilityAndroid. */
class MainThreadTask(val module: BillingClientWrapper, val promise: Promise, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val client = module.billingClient
    if (kind == 2) {
      val params = GetBillingConfigParams.newBuilder().build()
      val (result, config) = suspendCoroutine { c -> client.getBillingConfigAsync(params) { r, config -> c.resume(r to config) } }
      settle(promise, result, config?.countryCode)
    } else {
      val result = suspendCoroutine { c -> client.isAlternativeBillingOnlyAvailableAsync { c.resume(it) } }
      promise.resolve(result.responseCode == BillingClient.BillingResponseCode.OK)
    }
  }
}

/** Resolves with [value] when Play answered OK, else rejects with Play's response code and message. */
fun settle(promise: Promise, result: BillingResult, value: Any?) =
  if (result.responseCode == BillingClient.BillingResponseCode.OK) promise.resolve(value)
  else promise.reject("E_BILLING_" + result.responseCode, result.debugMessage, null)
