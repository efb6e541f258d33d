// Shortened classes of expo-image's Glide options that the merged classes call: plain stand-ins.
package imageoptions

object ImageOptions {
    /** The tint colour option. */
    @JvmField
    val tintColor: Any? = null
}
