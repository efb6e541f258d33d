// Shortened classes of APNG4Android's AVIF decoder that the merged classes call: plain stand-ins.
package avifdecode

import com.github.penfeizhou.animation.decode.d_2

class AvifFrameDecoder : d_2()
