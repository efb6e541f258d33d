// Shortened classes of APNG4Android's APNG drawable that the merged classes call: plain stand-ins.
package apng

import apngdecode.ApngFrameDecoder

class ApngFrameDrawable(@JvmField val decoder: ApngFrameDecoder) {
    @JvmField var playing = false
    @JvmField var animationFlag = false
}
