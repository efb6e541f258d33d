// Classes of react-native-worklets (npm only) that the merged classes call: plain stand-ins; and the React package of react-native-worklets, which is not served as a JVM package: a plain stand-in (a ReactPackage with no modules).
package com.swmansion.worklets

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class AndroidUIScheduler {
    companion object {
        @JvmStatic
        fun a(scheduler: AndroidUIScheduler) {}
    }
}

class WorkletsPackage() : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = emptyList()
  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
