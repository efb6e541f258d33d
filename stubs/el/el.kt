// Shortened classes of kotlinx.coroutines' Mutex and Semaphore that the merged classes call: stand-ins that do their work, in the form of the library's internals.
package el

import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation
import kotlinx.coroutines.sync.Mutex

/** Semaphore. */
interface e_2

/** Mutex: [d] locks, suspending while it is held. */
interface a_2 {
    fun d(completion: Continuation<Any?>): Any?
}

/**
 * SemaphoreAndMutexImpl: [a] permits, counted in [c] (negative: that many waiters). Acquiring
 * takes one by decrementing [c] through [g] and, when none was free, queues a waiter ([a] with a
 * waiter); [b] releases one, resuming the oldest waiter. [b] (the field) releases on cancellation.
 */
open class h_2(@JvmField val a: Int) : e_2 {
    @Volatile
    @JvmField
    var c: Int = a

    private val waiters = ArrayDeque<Vk.l_2>()
    private var handedOver = 0

    @JvmField
    val b: (Throwable) -> Unit = { b() }

    /** Queues [waiter]; a permit released before it was queued resumes it at once. */
    fun a(waiter: Vk.l_2): Boolean {
        synchronized(this) {
            if (handedOver == 0) {
                waiters.add(waiter)
                return true
            }
            handedOver--
        }
        waiter.g(Unit, b)
        return true
    }

    fun b() {
        if (g.getAndIncrement(this) >= 0) return
        val waiter = synchronized(this) {
            waiters.poll() ?: run {
                handedOver++
                null
            }
        } ?: return
        waiter.g(Unit, b)
    }

    companion object {
        @JvmField
        val g: AtomicIntegerFieldUpdater<h_2> = AtomicIntegerFieldUpdater.newUpdater(h_2::class.java, "c")
    }
}

/** SemaphoreImpl of [permits] permits. */
class i_2(permits: Int) : h_2(permits)

/** MutexImpl: [d] locks, [f] unlocks. */
class c_2 : h_2(1), a_2 {
    override fun d(completion: Continuation<Any?>): Any? {
        if (g.getAndDecrement(this) > 0) return Unit
        val waiter = Vk.l_2(1, fb.Z4_2.d(completion))
        a(waiter)
        return waiter.q()
    }

    fun f(owner: Any?) = b()
}

/** Mutex's unlock with no owner. */
object d_2 {
    @JvmStatic
    fun a(mutex: a_2) = (mutex as c_2).f(null)
}

/** Mutex.lock() as a suspend call, through [c_2.d]. */
suspend fun c_2.d() {
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { d(it) }
}
