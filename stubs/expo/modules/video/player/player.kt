// Shortened classes of expo-video's player that the merged classes call: plain stand-ins.
package expo.modules.video.player

import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope

/** The player: [g] its subtitle tracks, [h] its audio tracks, [i] its ExoPlayer. */
class VideoPlayer {
    @JvmField
    val g = TrackManager(this)

    @JvmField
    val h = TrackManager(this)

    @JvmField
    var i: Player? = null

    /** The source to play; [h0] prepares it. */
    @JvmField
    var o: expo.modules.video.records.VideoSource? = null

    fun h0() {}

    fun q(): PlayerScopeHolder? = null
}

class PlayerScopeHolder(@JvmField val scope: CoroutineScope?)

/** A track manager: [b] the player, [c] each track format's group and index, [e] the override applied; [u] and [v] set whether a track is on. */
class TrackManager(player: VideoPlayer) {
    @JvmField
    val b = WeakReference<Any?>(player)

    @JvmField
    val c: MutableMap<Any?, Any?> = LinkedHashMap()

    @JvmField
    var e: V3.h0_2? = null

    fun u(enabled: Boolean) {}

    fun v(enabled: Boolean) {}
}

/** ExoPlayer: [t1] gives its track selection parameters, [x0] sets them. */
open class Player {
    open fun t1(): V3.l0_2 = V3.l0_2()

    open fun x0(parameters: V3.l0_2) {}
}
