// Stand-in for expo-updates' reload-screen image source (expo-updates is not served as a JVM
// package): the reload screen's configuration only carries it, so it has no members here.
package expo.modules.updates.reloadscreen

class ReloadScreenImageSource
