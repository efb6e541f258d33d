// Shortened classes of expo-video's player that the merged classes call: plain stand-ins.
package expo.modules.video.player

import kotlinx.coroutines.CoroutineScope

class VideoPlayer {
    fun q(): PlayerScopeHolder? = null
}

class PlayerScopeHolder(@JvmField val scope: CoroutineScope?)
