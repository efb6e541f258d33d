package appupdate

import com.google.android.gms.tasks.OnFailureListener
import expo.modules.kotlin.Promise
import expo.modules.kotlin.exception.CodedException

/** The update check's failure listener: rejects the check's promise (moved out of app.dispatch5.TaggedDelegate). */
class UpdateErrorListener(@JvmField var target: Any?) : OnFailureListener {

    override fun onFailure(error: Exception) {
        val target = target as Promise
        target.reject(
            CodedException(
                "Failed to check for updates: ${error.message}",
                error
            )
        )
    }
}
