// Shortened classes of Compose and androidx.webkit that the merged media adapter calls unqualified; and expo-media-library's loader that the merged classes call; and a MediaStore write request: plain stand-ins.
package app.media

import android.content.ContentResolver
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

class MediaLoader(@JvmField val contentResolver: ContentResolver)

/** A media accessor: its primary, secondary and target values. */
class MediaAccessor(@JvmField val primary: Any?, @JvmField val secondary: Any?, @JvmField val target: Any?)

/** A MediaStore write request for [uris]. */
class WriteRequest(@JvmField val uris: Collection<android.net.Uri>) : java.io.Serializable
