// Shortened classes of expo-image's records that the merged classes call: plain stand-ins.
package expo.modules.image.records

/** The options of an image load: a tint colour and the largest size. */
class ImageLoadOptions(@JvmField val tintColor: Long? = null, @JvmField val maxWidth: Int = -1, @JvmField val maxHeight: Int = -1)
