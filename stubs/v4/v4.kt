// Shortened classes of a media playback library's renderer type that the merged classes call: plain stand-ins.
package v4

import network.BandwidthTracker

interface Renderer

class TrackerRef(@JvmField val tracker: BandwidthTracker)
