// Shortened classes of CameraX core's image pipeline that the merged classes call: plain stand-ins.
package imagepipe

import processing.FramePacket

class JpegInput(@JvmField val packet: FramePacket, @JvmField val quality: Int)
