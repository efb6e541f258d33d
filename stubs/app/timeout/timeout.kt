// Shortened classes of a bundled library's timeouts, and a timeout request, that the merged classes call: plain stand-ins.
package app.timeout

open class TimeoutNode(@JvmField val timeoutMillis: Long = 0L) {
    open fun onTimeout() {}
}

class TimeoutRequest(@JvmField val amount: Long, @JvmField val unit: java.util.concurrent.TimeUnit, @JvmField val policy: app.policy.TimeoutPolicy)
