// Classes of androidx.lifecycle's process owner (lifecycle-process, whose fields are private) under the shortened field names the merged classes read: plain stand-ins; u_2, the shortened name of LifecycleOwner, whose lifecycle it hands on to; and E_2, that of LifecycleObserver (a type alias); and classes of androidx.lifecycle's process owner (lifecycle-process, whose fields are private) under the shortened field names the merged classes read: plain stand-ins; and u_2, the shortened name of LifecycleOwner, and E_2, that of LifecycleObserver (type aliases); and classes of androidx.lifecycle's process owner (lifecycle-process, whose fields are private) under the shortened field names the merged classes read: plain stand-ins; and u_2, the shortened name of LifecycleOwner (a type alias); and shortened classes of androidx.lifecycle that the merged classes call: plain stand-ins.; and C_2, LiveData under its shortened members: plain stand-ins.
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

/** LifecycleOwner: [g] gives its lifecycle, whose [LifecycleRef.f] removes an observer. */
interface u_2 : LifecycleOwner {
    fun g(): LifecycleRef = LifecycleRef(lifecycle)
}

/** A lifecycle: [f] is removeObserver. */
class LifecycleRef(@JvmField val lifecycle: Lifecycle) {
    fun f(observer: Any?) = lifecycle.removeObserver(observer as LifecycleObserver)
}

typealias E_2 = LifecycleObserver

open class b0_2

object P_2 {
  fun g(owner: b0_2): Any? = null
}

open class C_2 {
  @JvmField val a = Any()
  @JvmField var f: Any? = k

  open fun j(value: Any?) {}

  companion object {
    @JvmField val k = Any()
  }
}
