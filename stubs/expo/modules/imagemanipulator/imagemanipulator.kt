// Classes of expo-image-manipulator (not served as a JVM package) that the merged classes call: plain stand-ins.
package expo.modules.imagemanipulator

enum class FlipType { VERTICAL, HORIZONTAL }
