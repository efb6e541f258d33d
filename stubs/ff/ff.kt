// Shortened classes of expo-iap that the merged classes call: plain stand-ins.
package ff

/** The billing holder: [a] is its billing. */
class h_2 {
    @JvmField
    var a: Any? = null
}
