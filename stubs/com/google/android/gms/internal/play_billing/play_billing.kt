// Shortened classes of Play Billing's internal helper that the merged classes call: plain stand-ins.
package com.google.android.gms.internal.play_billing

import android.content.Intent

class ParsedBillingResult(@JvmField val a: Int)

object t_2 {
    /** The response code in a billing result intent: no billing service here, so always an error (6), never a purchase. */
    @JvmStatic
    fun e(intent: Intent?, tag: String): ParsedBillingResult = ParsedBillingResult(6)

    @JvmStatic
    fun h(tag: String, message: String) {}
}
