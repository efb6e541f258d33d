// Stand-in for expo-modules-core: an Expo package, as the package list names it.
package expo.modules.core.interfaces

import android.content.Context
import fi.ReactHostHandler

interface Package {
  fun createReactNativeHostHandlers(context: Context): List<ReactHostHandler> = emptyList()
}
