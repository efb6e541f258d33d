// Shortened classes of APNG4Android's frame decoders that the merged classes call: plain stand-ins.
package com.github.penfeizhou.animation.decode

open class d_2
