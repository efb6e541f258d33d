// Classes of expo-image-manipulator (not served as a JVM package) that the merged classes call: plain stand-ins.
package expo.modules.imagemanipulator

import android.graphics.Bitmap

enum class FlipType { VERTICAL, HORIZONTAL }

/** The save options: the image format and whether a Base64 copy is wanted. */
class ManipulateOptions(@JvmField val format: ImageFormat = ImageFormat.JPEG, @JvmField val base64: Boolean = false)

/** An image format and its Bitmap compress format. */
enum class ImageFormat(@JvmField val compressFormat: Bitmap.CompressFormat) {
    JPEG(Bitmap.CompressFormat.JPEG),
    PNG(Bitmap.CompressFormat.PNG),
    WEBP(Bitmap.CompressFormat.WEBP),
}
