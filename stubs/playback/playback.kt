// Shortened classes of a media playback library's renderers, and of media3's period info, that the merged classes call: plain stand-ins; and shortened classes of a media playback library's renderers that the merged classes call: plain stand-ins; and shortened classes of media3's playback formats that the merged classes call: plain stand-ins.
package playback

import v4.Renderer

class PlaybackConfig {
    companion object {
        @JvmField val DEFAULT = PlaybackConfig()
    }
}

interface RenderHandler

class ConfiguredRenderer(config: PlaybackConfig, handler: RenderHandler?) : Renderer

interface RendererFactory {
    fun createRenderer(config: PlaybackConfig, handler: RenderHandler): Renderer
    fun createDefaultRenderer(): Renderer
}

class PlaybackSession

class SessionCallback(session: PlaybackSession)

interface ItemListener {
    fun onItemAdded(item: Any?)
    fun onItemChanged(item: Any?)
    fun onItemRemoved(item: Any?)
}

class ItemStore

class PeriodInfo

open class PlaybackFormat
