/*
 * Rejects the update check's promise when the check fails, keeping the error as cause.
 */
package appupdate

import com.google.android.gms.tasks.OnFailureListener
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException

/** The update check's failure listener: rejects the check's promise. */
class UpdateErrorListener(val promise: Promise) : OnFailureListener {

    override fun onFailure(error: Exception) {
        // A null error message appears as "null" in the text.
        promise.reject(
            CodedException(
                "Failed to check for updates: ${error.message}",
                error
            )
        )
    }
}
