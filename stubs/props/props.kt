// Shortened classes of expo-modules-core's property descriptors that the merged classes call: plain stand-ins.
package props

class PropDescriptor(@JvmField val name: String, @JvmField val kind: Int)
