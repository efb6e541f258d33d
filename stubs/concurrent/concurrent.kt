// Shortened classes of Guava's ListenableFuture that the merged classes call: plain stand-ins; Shortened classes of Guava's futures (settable result, transform, cancelled marker) that the merged classes call: plain stand-ins; and shortened classes of Guava's ListenableFuture that the merged classes call: plain stand-ins; and shortened classes of androidx.concurrent's callback-to-future adapter that the merged classes call: plain stand-ins.; and a cancellable future that the merged classes call: plain stand-ins.
package concurrent

import adapter.AdapterFuture

interface PendingResult

open class ResultFuture {
  @JvmField var value: Any? = null

  open fun set(value: Any?): Boolean {
    this.value = value
    return true
  }

  open fun setException(t: Throwable): Boolean = false

  open fun cancel(interrupt: Boolean): Boolean = false

  open fun setFuture(future: Any?): Boolean = false
}

class CancelledMarker

class ListenableResult

fun interface Transform {
  fun apply(value: Any?): Any?
}

object FutureAdapter {
  fun create(resolver: Any?): AdapterFuture = AdapterFuture()
}

class CancellableFuture {
  fun cancel(interrupt: Boolean): Boolean = false
}
