// Shortened classes of a library's render pipeline, result observables and lifecycle bindings that the merged classes call: plain stand-ins.
package pipeline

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
