// Shortened classes of Play Billing's internal helper (and its ImmutableList.copyOf) that the merged classes call: plain stand-ins.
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

object r_2 {
    /** ImmutableList.copyOf. */
    @JvmStatic
    fun v(list: Collection<*>): List<*> = java.util.Collections.unmodifiableList(ArrayList(list))
}
