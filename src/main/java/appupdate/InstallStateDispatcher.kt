package appupdate

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class InstallStateDispatcher(val plugin: AppUpdatePlugin) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        val p = plugin
        // Statuses not listed here, such as pending or downloading, send no event.
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                p.sendEvent("updateDownloaded", mapOf("readyToInstall" to true))
                // The event goes out before completeUpdate starts the install, so listeners hear
                // readyToInstall first.
                p.appUpdateManager.completeUpdate()
            }
            InstallStatus.INSTALLED -> {
                p.sendEvent("updateCompleted", emptyMap())
            }
            InstallStatus.FAILED -> {
                p.notifyInstallFailed()
            }
            InstallStatus.CANCELED -> {
                p.sendEvent("updateCancelled", mapOf("reason" to "User cancelled the installation"))
            }
        }
    }
}
