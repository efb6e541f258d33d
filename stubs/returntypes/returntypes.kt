// Shortened classes of expo-modules-core's return types that the merged classes call: plain stand-ins.
package returntypes

enum class ReturnKind { ANY, MAP }
