/*
 * Turns Play Core install-state updates into plugin events. A finished download is reported and
 * then installed at once. Completion and cancellation become events, and failure is passed to the
 * plugin.
 */
package appupdate

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class InstallStateDispatcher(val plugin: AppUpdatePlugin) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        // Other statuses, such as pending or downloading, match no branch and send nothing.
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                plugin.sendEvent("updateDownloaded", mapOf("readyToInstall" to true))
                // Runs after the event is sent, so listeners hear of the download before the
                // install starts.
                plugin.appUpdateManager.completeUpdate()
            }
            InstallStatus.INSTALLED -> {
                plugin.sendEvent("updateCompleted", emptyMap())
            }
            InstallStatus.FAILED -> {
                plugin.notifyInstallFailed()
            }
            InstallStatus.CANCELED -> {
                plugin.sendEvent("updateCancelled", mapOf("reason" to "User cancelled the installation"))
            }
        }
    }
}
