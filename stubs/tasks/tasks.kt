// Shortened classes of Bolts tasks (Task, Continuation and its runnables), and of Google datatransport's scheduler tasks, that the merged classes call: plain stand-ins; and shortened classes of Bolts tasks (Task, Continuation and its runnables) that the merged classes call: plain stand-ins; and shortened classes of suspend tasks that the merged classes call: plain stand-ins. Also a continuation-resuming consume listener: a plain stand-in.
package tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import listeners.ScanListener

interface TaskContinuation

class UploadNotifier(continuation: TaskContinuation, record: UploadRecord, adapter: Any, kind: Int) : Runnable {
    override fun run() {}
}

/** A task's state: completed once, with a result or an error. */
open class UploadRecord {
    @JvmField val lock = java.lang.Object()
    @JvmField var completed = false
    @JvmField var result: Any? = null
    @JvmField var error: Exception? = null

    fun notifyCallbacks() {}

    fun trySetResult(value: Any?): Boolean = synchronized(lock) {
        if (completed) return false
        completed = true
        result = value
        lock.notifyAll()
        notifyCallbacks()
        true
    }

    companion object {
        @JvmField val nullResult = UploadRecord().apply { trySetResult(null) }
        @JvmField val trueResult = UploadRecord().apply { trySetResult(true) }
        @JvmField val falseResult = UploadRecord().apply { trySetResult(false) }
    }
}

class CancelToken

class CancelSource {
    @JvmField val token = CancelToken()

    fun cancel() {}
}

interface PendingTask

class PendingTaskImpl(@JvmField val exception: Exception? = null) : PendingTask {
    fun addCompleteListener(listener: ScanListener): PendingTaskImpl = this
}

class TaskSource(@JvmField val token: CancelToken) {
    @JvmField val task = PendingTaskImpl()
}

interface CompleteListener {
    fun onComplete(result: PendingTask)
}

interface SuccessStep {
    fun then(result: Any?): PendingTaskImpl
}

class SchedulerTask(@JvmField val scheduler: Any?, @JvmField val event: Any?, @JvmField val backend: Any?, @JvmField val kind: Int)

class EventTask(val event: Any?, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {}
}

class TaskRequest(@JvmField val id: Int, @JvmField val payload: Any?)

interface TaskListener {
  fun onFailure(id: Int, payload: Any?, error: Exception)

  fun onComplete(id: Int, payload: Any?, result: Any?)
}

interface ConsumeListener {
  fun resumeIfActive(value: Any?)
}
