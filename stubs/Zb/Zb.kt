// Shortened classes of Play Billing that the merged classes call: stand-ins over the real listener.
package Zb

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener

/** A ConsumeResponseListener that hands the result to a callback ([a]). */
class k_2(@JvmField val kind: Int, @JvmField val a: Any?) : ConsumeResponseListener {
    @Suppress("UNCHECKED_CAST")
    override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
        (a as (Any?) -> Unit).invoke(i6.p_2(result.responseCode, result.debugMessage))
    }
}
