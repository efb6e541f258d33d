// Shortened classes of expo-video's player reference that the merged classes call: plain stand-ins.
package playerref

import java.lang.ref.WeakReference

class PlayerHandle(@JvmField val playerRef: WeakReference<Any>) {
    fun release() {}
}
