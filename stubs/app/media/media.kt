// Shortened classes of Compose and androidx.webkit that the merged media adapter calls unqualified: plain stand-ins.
package app.media

import java.util.concurrent.Callable

class ScreenDensity(@JvmField val density: Float)

class WebFeature {
    fun isSupported(): Boolean = false
}

object WebFeatures {
    @JvmField val arrayBuffer = WebFeature()
}

class ReplyProxy

class PeerFactory(@JvmField val kind: Int, @JvmField val boundary: Any?) : Callable<Any> {
    override fun call(): Any = ReplyProxy()
}
