// Shortened classes of expo-updates that the merged classes call: plain stand-ins.
package qi

/** An update: [d] gives its request headers. */
class i_2 {
    fun d(): Any? = null
}
