package modules

import app.meeting.upload.MeetingRecordingModule
import app.store.AppStoreModule
import app.tellador.bridge.TellaDorTransferModule
import expo.modules.core.interfaces.Package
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
      MeetingRecordingModule::class.java,
    )
  }
}
