// Shortened classes of kotlinx.coroutines' deferred values that the merged classes call: stand-ins that hand on to the real members; kotlinx.coroutines' Job that the merged classes call: plain stand-ins.; and a job runner (its latch a Semaphore) and a job handle (its job kotlinx.coroutines' CompletableJob) that the merged classes call: plain stand-ins.
package jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** Several deferred values: [awaitResults] awaits them all. */
class DeferredGroup(@JvmField val deferreds: List<Deferred<Any?>>) {
    suspend fun awaitResults(): List<Any?> = deferreds.awaitAll()
}

class DeferredValue(@JvmField val deferred: Deferred<Any?>) {
    suspend fun awaitValue(): Any? = deferred.await()
}

class DeferredJob(@JvmField val deferred: Deferred<Any?>) {
    suspend fun awaitResult(): Any? = deferred.await()
}

object ScopeBuilders {
    /** coroutineScope: runs [block] in a scope of its own. */
    @JvmStatic
    suspend fun withScope(block: suspend (CoroutineScope) -> Any?): Any? = coroutineScope { block(this) }
}

interface Job {
    fun onCompletion(handler: Any) {}
}

class JobImpl : Job

interface RunnableJob {
    fun execute()
}

class JobRunner(@JvmField val job: RunnableJob, @JvmField val latch: java.util.concurrent.Semaphore)

class JobHandle(@JvmField val job: kotlinx.coroutines.CompletableJob)
