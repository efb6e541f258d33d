// Shortened classes of expo-video's playback time that the merged classes call: plain stand-ins.
package app.time

class PlaybackTime(@JvmField val value: Double)
