// Shortened classes of kotlinx.coroutines' flows that the merged classes call: the real SharingCommand and SharingStarted, else plain stand-ins.
package Yk

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.SharingStarted

/** Flow: [a] collects it into a collector. */
interface g_2 {
    fun a(collector: h_2, completion: Continuation<Any?>): Any?
}

/** FlowCollector. */
interface h_2

/** MutableSharedFlow: [d] resets its replay cache, [f] emits without suspending. */
interface L_2 : h_2 {
    fun d()

    fun f(value: Any?): Boolean
}

typealias V = kotlinx.coroutines.flow.SharingCommand

typealias Z_2 = SharingStarted

/** SharingStarted's Eagerly ([a]) and Lazily ([b]). */
object W_2 {
    @JvmField
    val a: SharingStarted = SharingStarted.Eagerly

    @JvmField
    val b: SharingStarted = SharingStarted.Lazily
}

/** The command block of a started sharing: a plain stand-in. */
class Y_2(@JvmField val a: Any?, @JvmField val b: Any?)

/** Flow operators: first with a predicate ([p]), distinctUntilChanged ([l]), collectLatest ([j]) and the NO_VALUE marker ([c]). */
object j_2 {
    @JvmField
    val c: Any = Any()

    @JvmStatic
    fun p(flow: Any?, predicate: Any?, completion: Continuation<Any?>): Any? = null

    @JvmStatic
    fun l(flow: Any?): Any? = flow

    @JvmStatic
    fun j(flow: Any?, action: Any?, completion: Continuation<Any?>): Any? = null
}

/** dropWhile. */
class v_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val kind: Int)

/** onCompletion. */
class m_2(@JvmField val a: Any?, @JvmField val b: Any?)

/** consumeAsFlow of a channel. */
class d_2(@JvmField val a: Any?, @JvmField val b: Boolean)
