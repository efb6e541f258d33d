// Shortened classes of an image library's results, and activity-result callbacks and contracts, that the merged classes call: plain stand-ins.
package app.result

/** A bitmap made, or the error that stopped it. */
class BitmapResult(@JvmField val bitmap: android.graphics.Bitmap?, @JvmField val error: Exception?)

interface ResultCallback {
    fun deliverResult(key: java.io.Serializable, value: Any?)
}

/** An activity-result contract. */
interface ResultContract {
    fun createWriteRequestIntent(context: app.compat.ActivityInput, data: java.io.Serializable): android.content.Intent

    fun parseActivityResult(input: java.io.Serializable, resultCode: Int, intent: android.content.Intent?): Any
}
