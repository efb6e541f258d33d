// Shortened classes of APNG4Android's GIF drawable that the merged classes call: plain stand-ins.
package gif

import gifdecode.GifFrameDecoder

class GifFrameDrawable(@JvmField val decoder: GifFrameDecoder) {
    @JvmField var playing = false
    @JvmField var animationFlag = false
}
