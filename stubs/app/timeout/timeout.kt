// Shortened classes of a bundled library's timeouts that the merged classes call: plain stand-ins.
package app.timeout

open class TimeoutNode(@JvmField val timeoutMillis: Long = 0L) {
    open fun onTimeout() {}
}
