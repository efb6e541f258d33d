package appupdate

import com.google.android.play.core.appupdate.AppUpdateManager
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

/** The in-app updates module: checks Play for an update and passes the install's progress on as events. */
class AppUpdatePlugin : Module() {
    /** Created by ListenerRegistrar when the module starts. */
    lateinit var appUpdateManager: AppUpdateManager

    val installStateDispatcher = InstallStateDispatcher(this)

    override fun definition() = ModuleDefinition {
        Name("AppUpdatePlugin")
        Events("updateDownloaded", "updateCompleted", "updateCancelled", "updateFailed")
        OnCreate(ListenerRegistrar(this@AppUpdatePlugin, 0))
        OnDestroy(ListenerRegistrar(this@AppUpdatePlugin, 1))
        val checkForUpdate = UpdateFlowCallback(this@AppUpdatePlugin, 0)
        AsyncFunction("checkForUpdate") { promise: Promise -> checkForUpdate(emptyArray<Any?>(), promise) }
        OnActivityResult(UpdateFlowCallback(this@AppUpdatePlugin, 1))
    }

    /** Tells JS that the update failed, whether in the install or in the update flow's dialog. */
    fun notifyInstallFailed() {
        sendEvent("updateFailed", emptyMap())
    }
}
