// Stand-in for expo-updates' reload-screen spinner size (expo-updates is not served as a JVM
// package): each size with its side in dp.
package expo.modules.updates.reloadscreen

enum class SpinnerSize(val size: Int) {
  SMALL(24),
  MEDIUM(48),
  LARGE(72)
}
