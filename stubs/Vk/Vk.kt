// Shortened classes of kotlinx.coroutines that the merged classes call: stand-ins that hand on to the real members.
package Vk

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object CoroutineBuilders {
  /** `launch` with defaults: a null context or start is the default one. */
  fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
    scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}

/** CoroutineScope. */
typealias z_2 = CoroutineScope

@Suppress("UNCHECKED_CAST")
object B_2 {
    /** awaitAll. */
    @JvmStatic
    fun y(deferreds: Collection<*>, completion: Continuation<Any?>): Any? =
        call(completion) { deferreds.map { suspendCoroutineUninterceptedOrReturn<Any?> { c -> (it as E_2).N(c) } } }

    /** coroutineScope. */
    @JvmStatic
    fun k(block: Any, completion: Continuation<Any?>): Any? =
        call(completion) { coroutineScope(block as suspend CoroutineScope.() -> Any?) }

    /** withContext. */
    @JvmStatic
    fun K(context: CoroutineContext, block: Any, completion: Continuation<Any?>): Any? =
        call(completion) { withContext(context, block as suspend CoroutineScope.() -> Any?) }

    /** withTimeoutOrNull. */
    @JvmStatic
    fun L(timeMillis: Long, block: Any, completion: Continuation<Any?>): Any? =
        call(completion) { withTimeoutOrNull(timeMillis, block as suspend CoroutineScope.() -> Any?) }

    /** isActive of a context. */
    @JvmStatic
    fun x(context: CoroutineContext): Boolean = context.isActive

    /** cancelAndJoin. */
    @JvmStatic
    fun j(job: Job, completion: Continuation<Any?>): Any? = call(completion) { job.cancelAndJoin() }

    /** The job of a context. */
    @JvmStatic
    fun s(context: CoroutineContext): Job = context.job

    /** getOrCreateCancellableContinuation. */
    @JvmStatic
    fun t(delegate: Continuation<Any?>): l_2 = l_2(1, delegate)

    /** A job helper of the window recomposer: a plain stand-in. */
    @JvmStatic
    fun b(job: Any?): Any? = null

    /** launch. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun z(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)

    /** ensureActive. */
    @JvmStatic
    fun m(scope: CoroutineScope) = scope.ensureActive()

    /** runBlocking(context, block). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun D(context: CoroutineContext, block: Function2<*, *, *>): Any? = kotlinx.coroutines.runBlocking(context) { (block as suspend CoroutineScope.() -> Any?)(this) }
}

/** Deferred: [N] awaits it. */
interface E_2 {
    fun N(completion: Continuation<Any?>): Any?
}

/** CompletableDeferred: [m0] completes it with an exception, [t] awaits it. */
class r_2(@JvmField val a: CompletableDeferred<Any?> = CompletableDeferred()) : E_2 {
    fun m0(exception: Throwable): Boolean = a.completeExceptionally(exception)

    fun t(completion: Continuation<Any?>): Any? = N(completion)

    override fun N(completion: Continuation<Any?>): Any? = call(completion) { a.await() }
}

/**
 * CancellableContinuationImpl over [delegate]: resumed before [q] asks for its result, [q] gives
 * the value; else [q] gives COROUTINE_SUSPENDED and the value goes on to [delegate] when it comes.
 */
class l_2(mode: Int, @JvmField val delegate: Continuation<Any?>) : Continuation<Any?> {
    private val state = AtomicReference<Any?>(UNDECIDED)

    override val context: CoroutineContext
        get() = delegate.context

    /** initCancellability. */
    fun r() {}

    /** releaseClaimedReusableContinuation. */
    fun B() {}

    /** resume with an onCancellation handler. */
    fun g(value: Any?, onCancellation: Any?) = resumeWith(Result.success(value))

    override fun resumeWith(result: Result<Any?>) {
        if (state.compareAndSet(UNDECIDED, result)) return
        delegate.resumeWith(result)
    }

    fun q(): Any? {
        if (state.compareAndSet(UNDECIDED, COROUTINE_SUSPENDED)) return COROUTINE_SUSPENDED
        @Suppress("UNCHECKED_CAST")
        return (state.get() as Result<Any?>).getOrThrow()
    }

    private companion object {
        val UNDECIDED = Any()
    }
}

/** Runs [block] as a coroutine that completes [completion]: its value, or COROUTINE_SUSPENDED. */
internal fun call(completion: Continuation<Any?>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(completion)
