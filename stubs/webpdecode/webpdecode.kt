// Shortened classes of APNG4Android's WEBP decoder that the merged classes call: plain stand-ins.
package webpdecode

import com.github.penfeizhou.animation.decode.d_2

class WebpFrameDecoder : d_2()
