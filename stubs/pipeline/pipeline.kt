// Shortened classes of a library's render pipeline, result observables and lifecycle bindings that the merged classes call: plain stand-ins; and shortened classes of CameraX pipe's request queue that the merged classes call: plain stand-ins.
package pipeline

import completion.CompletionAction
import ids.NameKey

class Renderer {
  fun submit(key: Any?, sink: Any?) {}

  fun attach(key: Any?, helper: Any?) {}
}

class ResultObservable(@JvmField val listener: Listener) {
  interface Listener {
    fun onError(e: Throwable) {}

    fun onSuccess(result: List<*>?) {}
  }
}

class LifecycleBinding {
  fun tag(): String? = null

  fun liveState(): LiveState? = null

  class LiveState {
    fun i(owner: Any?) {}
  }
}

// A completion signal: onCompletion adds an action to run when it completes.
class Completion {
  val actions = mutableListOf<CompletionAction>()

  fun onCompletion(action: CompletionAction) {
    actions.add(action)
  }
}

// A capture request: complete gives its result.
class CaptureRequest(@JvmField val id: Int) {
  var completed = false
  var result: Any? = null

  fun complete(value: Any?): Boolean {
    if (completed) return false
    completed = true
    result = value
    return true
  }
}

open class PendingRequest

class AbortMarker : PendingRequest()

class CloseAllMarker(@JvmField val completion: Completion) : PendingRequest()

class SubmitRequest(@JvmField val id: Int, @JvmField val completion: Completion) : PendingRequest()

class CaptureEntry(@JvmField val request: CaptureRequest, @JvmField val keys: List<NameKey>) : PendingRequest()
