// Shortened classes of APNG4Android's GIF decoder that the merged classes call: plain stand-ins.
package gifdecode

import com.github.penfeizhou.animation.decode.d_2

class GifFrameDecoder : d_2()
