// Shortened classes of an image library's results that the merged classes call: plain stand-ins.
package app.result

/** A bitmap made, or the error that stopped it. */
class BitmapResult(@JvmField val bitmap: android.graphics.Bitmap?, @JvmField val error: Exception?)
