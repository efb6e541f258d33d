// Shortened classes of APNG4Android's AVIF drawable that the merged classes call: plain stand-ins.
package avif

import avifdecode.AvifFrameDecoder

class AvifFrameDrawable(@JvmField val decoder: AvifFrameDecoder) {
    @JvmField var playing = false
    @JvmField var animationFlag = false
}
