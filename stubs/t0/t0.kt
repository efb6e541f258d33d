// Shortened classes of CameraX video's encoder owners that the merged classes call: plain stand-ins.
package t0

import encoder.CodecEncoder

class y_2(@JvmField val encoder: CodecEncoder)
