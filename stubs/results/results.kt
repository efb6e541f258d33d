// Shortened classes of AndroidX Fragment's results, and of CameraX's image results, that the merged classes call: plain stand-ins; and shortened classes of AndroidX Fragment's results that the merged classes call: plain stand-ins; and shortened classes of pending results that the merged classes call: plain stand-ins.
package results

import android.content.Intent

class ActivityOutcome(@JvmField val resultCode: Int, @JvmField val data: Intent?)

interface OutcomeCallback {
    fun onActivityResult(result: Any?)
}

class ImageResult

open class PendingResult
