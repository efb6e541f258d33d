// Shortened classes of APNG4Android's WEBP drawable that the merged classes call: plain stand-ins.
package webp

import webpdecode.WebpFrameDecoder

class WebpFrameDrawable(@JvmField val decoder: WebpFrameDecoder) {
    @JvmField var playing = false
    @JvmField var animationFlag = false
}
