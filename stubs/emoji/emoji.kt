// Shortened classes of androidx.emoji2's background loader that the merged classes call: plain stand-ins.
package emoji

import android.content.Context

class EmojiLoader(@JvmField val context: Context?)
