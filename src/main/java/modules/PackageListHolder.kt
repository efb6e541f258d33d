/*
 * Lists for the Expo host what this app provides: no packages, four modules, the record
 * definitions it converts JS objects with, and one view manager. To register a new module, record
 * or view manager, add its class or definition to the matching list.
 */
package modules

import app.medialibrary.bridge.AssetInfoBridge
import app.medialibrary.bridge.AssetMetadataBridge
import app.medialibrary.bridge.LocationBridge
import app.medialibrary.bridge.ShapeBridge
import app.meeting.upload.MeetingRecordingModule
import app.recorder.view.RecorderViewManager
import app.store.AppStoreModule
import app.tellador.bridge.TellaDorTransferModule
import appupdate.AppUpdatePlugin
import com.facebook.react.uimanager.ViewManager
import documentpicker.bridge.DocumentInfoDefinition
import documentpicker.bridge.DocumentPickerOptionsDefinition
import documentpicker.bridge.DocumentPickerResultDefinition
import expo.modules.core.interfaces.Package
import expo.modules.kotlin.ModulesProvider
import expo.modules.kotlin.modules.Module
import pika.ClassDefinition
import reloadscreen.ReloadScreenImageSourceDescriptor
import reloadscreen.ReloadScreenOptionsDescriptor
import reloadscreen.SpinnerOptionsDescriptor

/**
 * The app's Expo packages and modules: the host creates each module on this list, and converts JS
 * objects into records by the record descriptions on it.
 */
class PackageListHolder : ModulesProvider {
  /**
   * All members are in the companion, so the lists are read without an instance.
   */
  companion object {
    @JvmStatic
    fun getPackageList(): List<Package> = emptyList()

    /**
     * Classes, not instances, are listed.
     */
    @JvmStatic
    fun getModulesList(): List<Class<out Module>> = listOf(
      AppStoreModule::class.java,
      TellaDorTransferModule::class.java,
      AppUpdatePlugin::class.java,
      MeetingRecordingModule::class.java,
    )

    /**
     * Mixes definition and descriptor fields; both are ClassDefinition values.
     */
    @JvmStatic
    fun getRecordDefinitions(): List<ClassDefinition> = listOf(
      DocumentPickerOptionsDefinition.definition,
      DocumentPickerResultDefinition.definition,
      DocumentInfoDefinition.definition,
      AssetInfoBridge.definition,
      AssetMetadataBridge.definition,
      LocationBridge.definition,
      ShapeBridge.definition,
      ReloadScreenOptionsDescriptor.descriptor,
      ReloadScreenImageSourceDescriptor.descriptor,
      SpinnerOptionsDescriptor.descriptor,
    )

    /** The app's view managers: the host's view part creates views by their names. */
    @JvmStatic
    fun getViewManagersList(): List<Class<out ViewManager<*, *>>> = listOf(
      RecorderViewManager::class.java,
    )
  }
}
