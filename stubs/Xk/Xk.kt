// Shortened classes of several bundled libraries (kotlinx.coroutines, the in-app purchase module) that the merged classes call: the real BufferOverflow, else plain stand-ins.
package Xk

import billing.handler.BillingClientWrapper
import billing.handler.settle
import expo.modules.kotlin.Promise
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

/** showAlternativeBillingDialogAndroid: Play's alternative-billing-only information dialog over the current activity. */
class ShowDialogCoroutine(val module: BillingClientWrapper, val promise: Promise, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val activity = module.currentActivity ?: return promise.reject("E_ACTIVITY_UNAVAILABLE", "Activity not available", null)
    val result = suspendCoroutine { c -> module.billingClient.showAlternativeBillingOnlyInformationDialog(activity) { c.resume(it) } }
    settle(promise, result, true)
  }
}

typealias a_2 = kotlinx.coroutines.channels.BufferOverflow

/** Channel: [n] receives. */
class i_2 {
    fun n(completion: Continuation<Any?>): Any? = null
}

/** The block that launches an external billing link on the billing client: a plain stand-in. */
class r_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = null
}
