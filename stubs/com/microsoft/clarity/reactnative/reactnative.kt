// The React package of Clarity's React Native package, which is not served as a JVM package: a plain stand-in (a ReactPackage with no modules).
package com.microsoft.clarity.reactnative

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.microsoft.clarity.ClarityConfig

class ClarityPackage() : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = emptyList()
  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}

open class ClarityModule {
  companion object {
    @JvmStatic fun b(promise: Promise, module: ClarityModule, config: ClarityConfig) {}
  }
}
