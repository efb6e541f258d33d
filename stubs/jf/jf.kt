// Shortened classes of Expo's React host delegate and host package that the merged classes call: stand-ins.
package jf

import android.content.Context
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactPackage
import com.facebook.react.ReactPackageTurboModuleManagerDelegate
import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.common.annotations.UnstableReactNativeAPI
import com.facebook.react.defaults.DefaultTurboModuleManagerDelegate
import com.facebook.react.fabric.ReactNativeConfig
import com.facebook.react.runtime.BindingsInstaller
import com.facebook.react.runtime.JSRuntimeFactory
import com.facebook.react.runtime.ReactHostDelegate
import com.facebook.react.uimanager.ViewManager
import fi.ReactHostHandler
import java.lang.ref.WeakReference

class HostReactPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = emptyList()
  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}

@OptIn(UnstableReactNativeAPI::class)
// The host delegate: the packages, the bundle's entry and asset name, and the host handlers.
class ReactHostConfig(
  val context: WeakReference<Context>,
  override val reactPackages: List<ReactPackage>,
  override val jsMainModulePath: String,
  val bundleAssetName: String,
  val handlers: List<ReactHostHandler>,
) : ReactHostDelegate {
  override val bindingsInstaller: BindingsInstaller? = null
  // Hermes is React Native's native library.
  override val jsRuntimeFactory: JSRuntimeFactory
    get() = throw UnsupportedOperationException("the JavaScript runtime needs React Native's native libraries")
  override val jsBundleLoader: JSBundleLoader
    get() = JSBundleLoader.createAssetLoader(context.get(), "assets://" + bundleAssetName, true)
  override val turboModuleManagerDelegateBuilder: ReactPackageTurboModuleManagerDelegate.Builder
    get() = DefaultTurboModuleManagerDelegate.Builder()
  override fun getReactNativeConfig(): ReactNativeConfig = ReactNativeConfig.DEFAULT_CONFIG

  /**
   * Does nothing here; Expo's delegate hands the error to each host handler.
   */
  override fun handleInstanceException(error: Exception) {}
}

class ReactHostListener(val handlers: List<ReactHostHandler>) : ReactInstanceEventListener {
  /**
   * Empty here; Expo's listener tells each host handler of the new instance.
   */
  override fun onReactContextInitialized(context: ReactContext) {}
}
