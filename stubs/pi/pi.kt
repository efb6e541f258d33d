// Shortened classes of expo-updates' error codes that the merged classes call: plain stand-ins.
package pi

/** UpdatesErrorCode. */
enum class a_2 { None }
