// Stand-in for expo-modules-core (served only as Gradle sources for React Native's native runtime):
// the promise a JS call to an async module function settles.
package expo.modules.kotlin

import expo.modules.kotlin.exception.CodedException

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?, cause: Throwable?)

  fun reject(exception: CodedException) = reject(exception.code, exception.message, exception.cause)
}

/** A promise a JS call hands to a function: settled once, with the value or the error. */
class PendingPromise : Promise {
  @Volatile var isSettled = false
    private set
  var value: Any? = null
    private set
  var error: CodedException? = null
    private set

  override fun resolve(value: Any?) = settle { this.value = value }

  override fun reject(code: String, message: String?, cause: Throwable?) = settle { error = CodedException(code, message, cause) }

  private fun settle(store: () -> Unit) = synchronized(this) {
    if (isSettled) return
    store()
    isSettled = true
  }
}
