/*
 * Resolves the update check's promise with a map built from AppUpdateInfo: availability, whether
 * flexible and immediate updates are allowed, the store version code as a string and its staleness
 * in days, which may be null.
 */
package handlers

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import expo.modules.kotlin.Promise

/** A task's success listener; kind 3, the one the app makes, resolves the promise with the update info. */
class PromiseHandler(val kind: Int, val promise: Promise) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The value must be an AppUpdateInfo; anything else throws ClassCastException.
        val info = value as AppUpdateInfo
        promise.resolve(
            mapOf(
                "updateAvailable" to (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE),
                "flexibleAllowed" to info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE),
                "immediateAllowed" to info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE),
                "storeVersion" to info.availableVersionCode().toString(),
                "daysSinceRelease" to info.clientVersionStalenessDays(),
            )
        )
    }
}
