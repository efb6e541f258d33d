// Shortened classes of androidx.emoji2's font loading (config factory, load callback) that the merged classes call: plain stand-ins.
package fontloading

interface LoadCallback {
  fun onFailed(throwable: Throwable?) {}
}

class EmojiConfig(@JvmField val loader: Any?)

object EmojiConfigFactory {
  @JvmStatic fun create(context: android.content.Context?): EmojiConfig? = null
}
