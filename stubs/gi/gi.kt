// Shortened classes of expo-updates' code signing that the merged classes call: plain stand-ins.
package gi

class CodeSigningInfo(val certificate: String, val metadata: Any?, val includeChain: Boolean, val allowUnsigned: Boolean)
