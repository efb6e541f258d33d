// Classes of androidx.lifecycle's process owner (lifecycle-process, whose fields are private) under the shortened field names the merged classes read: plain stand-ins; and u_2, the shortened name of LifecycleOwner, and E_2, that of LifecycleObserver (type aliases).
package androidx.lifecycle

class ProcessLifecycleOwner : LifecycleOwner {
    @JvmField var a = 0
    @JvmField var b = 0
    @JvmField var c = true
    @JvmField var d = true
    @JvmField val f = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = f
}

typealias u_2 = LifecycleOwner

typealias E_2 = LifecycleObserver
