// Shortened classes of androidx.lifecycle's owner and observer that the merged classes call: plain stand-ins.
package lifecyclehost

interface LifecycleHost {
    fun g(): HostLifecycle
}

class HostLifecycle {
    fun a(observer: Any) {}
}

class HostObserver(kind: Int, host: LifecycleHost)
