// Shortened classes of androidx.webkit's messages that the merged classes call: plain stand-ins.
package webmsg

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

class MessagePortWrapper(@JvmField val kind: Int) {
    @JvmField var port: WebMessagePortBoundaryInterface? = null
}

class WebMessageData() {
    @JvmField var data: String? = null
    @JvmField var type = 0

    constructor(data: String?, type: Int) : this() {
        this.data = data
        this.type = type
    }
}
