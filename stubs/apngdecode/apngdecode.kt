// Shortened classes of APNG4Android's APNG decoder that the merged classes call: plain stand-ins.
package apngdecode

import com.github.penfeizhou.animation.decode.d_2

class ApngFrameDecoder : d_2()
