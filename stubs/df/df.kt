// Shortened classes of OpenIAP's request, result and error types that the merged classes call: plain stand-ins, the billing client over Play's real one.
package df

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener

/** Error codes: [e] a developer error. */
object c0 {
    @JvmField
    val e: String = "E_DEVELOPER_ERROR"
}

/** Error codes: [j] a failed query. */
object Y_2 {
    @JvmField
    val j: String = "E_QUERY_PRODUCT"
}

/** Deep link options: sku and package name. */
class h_2(@JvmField val a: String, @JvmField val b: String)

/** A product fetch result; [s_2] and [t_2] carry items. */
open class q_2

class s_2(@JvmField val a: Any?) : q_2()

class t_2(@JvmField val a: Any?) : q_2()

/** The billing module state: [c] is its client. */
class x0_2 {
    @JvmField
    var c: BillingClientRef? = null
}

/** Play's BillingClient under its shortened members: [z] isReady, [a] acknowledgePurchase, [b] consumeAsync. */
class BillingClientRef(@JvmField val client: BillingClient) {
    fun z(): Boolean = client.isReady

    fun a(params: i6.a_2, listener: Any?) =
        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(params.a!!).build(), listener as AcknowledgePurchaseResponseListener)

    fun b(params: i6.q_2, listener: Any?) =
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(params.a!!).build(), listener as ConsumeResponseListener)
}

/** External link parameters. */
class z_2(@JvmField val a: Any?, @JvmField val b: o, @JvmField val c: p_2, @JvmField val d: String)

/** The external link's launch mode. */
enum class o { LaunchInExternalBrowserOrApp, CallerWillLaunchLink, Unspecified }

/** The external link's type. */
enum class p_2 { LinkToDigitalContentOffer, LinkToAppDownload, Unspecified }
