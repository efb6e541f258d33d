// Shortened classes of a bundled library's timeout scheduler that the merged classes call: plain stand-ins.
package app.schedule

import app.timeout.TimeoutRequest

class Timeouts {
    fun schedule(request: TimeoutRequest) {}
}

class TimeoutScheduler(@JvmField val timeouts: Timeouts = Timeouts())
