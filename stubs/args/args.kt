// Shortened classes of expo-modules-core's arguments that the merged classes call: plain stand-ins.
package args

class ArgumentList
