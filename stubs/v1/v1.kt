// Shortened classes of Compose runtime and UI nodes that the merged classes call: plain stand-ins; Compose runtime that the merged classes call: plain stand-ins; and shortened classes of Compose runtime and UI nodes that the merged classes call: plain stand-ins; Compose runtime that the merged classes call: plain stand-ins; and shortened classes of Compose runtime and UI nodes that the merged classes call: plain stand-ins; Compose runtime that the merged classes call: plain stand-ins; and shortened classes of Compose snapshot extensions that the merged classes call: plain stand-ins. Also an output sink: a plain stand-in.
package v1

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

interface M0_2 {
    var value: Any?
}

open class Z_2(override var value: Any? = null) : M0_2

open class y_2(@JvmField var value: Any? = null)

class NodeOwner {
    @JvmField var b: Any? = null
    @JvmField var e = false
}

class H_2 {
    @JvmField val M = NodeOwner()
    @JvmField var G: Any? = null
    @JvmField var o_2: Any? = null
    @JvmField var v: Any? = null
}

class b0_2(@JvmField var a: (() -> Unit)?)

/** snapshotFlow ([C]) and the context's monotonic frame clock ([r]). */
object f_2 {
    @JvmStatic
    fun C(block: Function0<Any?>): Yk.g_2 = EmptyFlow()

    @JvmStatic
    fun r(context: CoroutineContext): FrameClock = FrameClock()

    /** mutableStateOf. */
    @JvmStatic
    fun <T> u(value: T): i0_2<T> = i0_2(value, null)
}

/** A flow with no values. */
class EmptyFlow : Yk.g_2 {
    override fun a(collector: Yk.h_2, completion: Continuation<Any?>): Any? = null
}

/** MonotonicFrameClock: [a] is withFrameNanos. */
class FrameClock {
    fun a(onFrame: Any?, completion: Continuation<Any?>): Any? = null
}

/** Recomposer: its effect context ([a]) and job ([x]). */
class x0_2 {
    @JvmField
    var a: CoroutineContext = EmptyCoroutineContext

    @JvmField
    var x: Any? = null
}

/** The recomposer's run block: a plain stand-in. */
class w0_2(@JvmField val a: Any?, @JvmField val b: Any?)

/** SnapshotMutationPolicy. */
interface K0_2<T>

/** ParcelableSnapshotMutableState: a value and its policy. */
open class i0_2<T>(value: T, @JvmField val policy: K0_2<T>?) : Z_2(value), J1.o {
    override fun b(): Any? = policy
}

/** CompositionLocalAccessorScope: d reads a local's current value. */
interface r_2 {
    fun d(local: Any?): Any?
}

open class ExtensionImpl {
  open fun snapshot(): Any? = null
}

class OutputSink
