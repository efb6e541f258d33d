// Shortened classes of kotlinx.coroutines' builders and jobs, in the form the merged classes call them: plain stand-ins, and launch handing on to it; and shortened names of kotlinx.coroutines that the merged classes call: stand-ins that hand on to the real ones. Also kotlinx.coroutines' CancellableContinuation as TaggedDelegate calls it: a plain stand-in.
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

interface CancellableJob {
  fun cancel(cause: Any?) {}
}

class ChildJob

class CoroutineJob : CancellableJob

object CoroutineBuilders {
  @JvmStatic fun cancelChild(job: ChildJob, cause: Any?) {}

  /** `launch` with defaults, as Vk.CoroutineBuilders. */
  @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
    Vk.CoroutineBuilders.launch(scope, context, start, block, mask)
}

typealias LaunchMode = CoroutineStart

open class ErrorSink {
  open fun onError(error: Throwable?) {}
}

interface ResumableContinuation<T> {
  fun isActive(): Boolean
  fun resumeWith(result: Result<T>)
}
