// Shortened classes of expo-video's records that the merged classes call: plain stand-ins; Stand-ins for expo-video's records (not served as a JVM package) that the merged classes call: plain stand-ins.
package expo.modules.video.records

class SubtitleTrack(val id: String)

class AudioTrack(val id: String)

class VideoSource

class VideoThumbnailOptions
