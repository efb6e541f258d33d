// Stand-in for expo-updates' reload-screen image resize mode (expo-updates is not served as a
// JVM package): the modes the app's code names.
package expo.modules.updates.reloadscreen

enum class ImageResizeMode {
  CONTAIN,
  COVER,
  CENTER,
  STRETCH
}
