// Shortened classes of OpenIAP's request, result and error types that the merged classes call: plain stand-ins.
package df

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

/** BillingClient: [z] isReady, [a] acknowledgePurchase, [b] consumeAsync. */
class BillingClientRef {
    fun z(): Boolean = false

    fun a(params: i6.a_2, listener: Any?) {}

    fun b(params: i6.q_2, listener: Any?) {}
}

/** External link parameters. */
class z_2(@JvmField val a: Any?, @JvmField val b: o, @JvmField val c: p_2, @JvmField val d: String)

/** The external link's launch mode. */
enum class o { LaunchInExternalBrowserOrApp, CallerWillLaunchLink, Unspecified }

/** The external link's type. */
enum class p_2 { LinkToDigitalContentOffer, LinkToAppDownload, Unspecified }
