// Shortened classes of CameraX core's JPEG codec that the merged classes call: plain stand-ins.
package codec

class EncodeFailure : Exception()
