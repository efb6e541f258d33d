// Shortened classes of expo-ui's icon spec that the merged classes call: plain stand-ins.
package icons

class IconSpec
