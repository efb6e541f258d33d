// Shortened classes of kotlinx.coroutines' flow internals that the merged classes call: plain stand-ins.
package Zk

import kotlinx.coroutines.channels.BufferOverflow
import kotlin.coroutines.CoroutineContext

/** AbstractSharedFlow: [i] is the flow of its subscription count. */
abstract class b_2 {
    fun i(): Any? = null
}

/** ChannelFlowTransformLatest. */
class j_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: CoroutineContext, @JvmField val d: Int, @JvmField val e: BufferOverflow)
