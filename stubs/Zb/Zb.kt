// Shortened classes of Play Billing that the merged classes call: plain stand-ins.
package Zb

/** A ConsumeResponseListener that hands the result to a callback. */
class k_2(@JvmField val kind: Int, @JvmField val a: Any?)
