// Shortened classes of the Kotlin stdlib's coroutine internals that the merged classes call: ContinuationImpl and SuspendLambda, which run invokeSuspend as real coroutines.
package sj

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * ContinuationImpl: one frame of a suspend function. resumeWith runs invokeSuspend with the value
 * it was resumed with (a failure as an [lj.i_2]); while a frame does not suspend, its result or
 * exception goes on to its completion, as the stdlib's BaseContinuationImpl does.
 */
abstract class c_2(completion: Continuation<*>?) : Continuation<Any?> {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val completion: Continuation<Any?>? = completion as Continuation<Any?>?

    override val context: CoroutineContext
        get() = completion!!.context

    protected abstract fun invokeSuspend(result: Any?): Any?

    open fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param: Any? = result.getOrElse { fb.O_2.a(it) }
        while (true) {
            val completion = current.completion!!
            val outcome: Any? = try {
                val value = current.invokeSuspend(param)
                if (value === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return
                value
            } catch (e: Throwable) {
                fb.O_2.a(e)
            }
            if (completion is c_2) {
                current = completion
                param = outcome
            } else {
                completion.resumeWith(if (outcome is lj.i_2) Result.failure(outcome.exception) else Result.success(outcome))
                return
            }
        }
    }
}

/** SuspendLambda: a suspend lambda of [arity] parameters; create gives the instance that runs. */
abstract class i_2(arity: Int, completion: Continuation<*>?) : c_2(completion)
