package appupdate

import android.app.Activity
import expo.modules.kotlin.Promise
import expo.modules.kotlin.events.OnActivityResultPayload
import handlers.PromiseHandler

/** Kind 0 fetches the update info for a promise; any other kind handles the update flow's activity result. */
class UpdateFlowCallback(val plugin: AppUpdatePlugin, val kind: Int) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                // The argument array passed as the first value is not used.
                val promise = second as Promise
                // The info task settles the promise: success goes through PromiseHandler, failure
                // through UpdateErrorListener.
                val task = plugin.appUpdateManager.appUpdateInfo
                val onInfo = PromiseHandler(3, promise)
                task.addOnSuccessListener { info -> onInfo.invoke(info) }
                task.addOnFailureListener(UpdateErrorListener(promise))
            }
            else -> {
                val payload = second as OnActivityResultPayload
                // Results with any other request code are ignored, because they belong to other
                // activities.
                when (payload.requestCode) {
                    100 -> {
                        when (payload.resultCode) {
                            // Nothing is sent on RESULT_OK; later progress is reported by the
                            // install-state listener.
                            Activity.RESULT_OK -> {}
                            Activity.RESULT_CANCELED -> {
                                plugin.sendEvent("updateCancelled", mapOf("reason" to "User cancelled from system dialog"))
                            }
                            else -> {
                                plugin.notifyInstallFailed()
                            }
                        }
                    }
                }
            }
        }
    }
}
