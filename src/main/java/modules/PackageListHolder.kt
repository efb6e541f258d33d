package modules

import app.recorder.view.RecorderViewManager
import app.store.AppStoreModule
import app.tellador.bridge.TellaDorTransferModule
import expo.modules.core.interfaces.Package
import com.facebook.react.uimanager.ViewManager
import expo.modules.kotlin.modules.Module

/** The app's Expo packages and modules: the host creates each module on this list. */
class PackageListHolder {
  companion object {
    @JvmStatic
    fun getPackageList(): List<Package> = emptyList()

    @JvmStatic
    fun getModulesList(): List<Class<out Module>> = listOf(
      AppStoreModule::class.java,
      TellaDorTransferModule::class.java,
    )

    /** The app's view managers: the host's view part creates views by their names. */
    @JvmStatic
    fun getViewManagersList(): List<Class<out ViewManager<*, *>>> = listOf(
      RecorderViewManager::class.java,
    )
  }
}
