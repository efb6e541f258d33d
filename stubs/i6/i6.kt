// Shortened classes of Play Billing that the merged classes call: plain stand-ins (the client's stand-in builds the real parameters from them).
package i6

/** BillingResult: response code ([a]) and debug message ([c]). */
class p_2(@JvmField val a: Int, @JvmField val c: String?)

/** ConsumeParams: [a] is the purchase token. */
class q_2 {
    @JvmField
    var a: String? = null
}

/** AcknowledgePurchaseParams: [a] is the purchase token. */
class a_2 {
    @JvmField
    var a: String? = null
}
