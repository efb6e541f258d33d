// Shortened classes of Media3's media events, factories and listeners that the merged classes call: plain stand-ins; and shortened classes of media3's release callbacks that the merged classes call: plain stand-ins.
package media

import extract.Reader
import formats.MediaFormat

class MediaEvent

class MediaInfo

interface MediaListener {
    fun onEvent(key: Int, info: MediaInfo, event: MediaEvent)
}

class ParserRegistry {
    fun supports(format: MediaFormat): Boolean = false
    fun create(format: MediaFormat): Reader? = null
}

class MediaFactory(@JvmField val registry: ParserRegistry)

open class ReleaseCallback
