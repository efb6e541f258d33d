// Shortened classes of expo-updates that the merged classes call: plain stand-ins.
package ji

/** AssetEntity. */
class a_2
