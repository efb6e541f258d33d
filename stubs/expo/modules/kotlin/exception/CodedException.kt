// Stand-in for expo-modules-core: the exceptions a module function rejects its promise with.
package expo.modules.kotlin.exception

/** An error with a code that JS sees; without one, the code is the class name's, e.g. ERR_CODED. */
open class CodedException(code: String?, message: String?, cause: Throwable?) : Exception(message, cause) {
  constructor(message: String?, cause: Throwable? = null) : this(null, message, cause)

  val code: String = code ?: "ERR_" + javaClass.simpleName.removeSuffix("Exception").replace(Regex("(?<=.)([A-Z])"), "_$1").uppercase()
}

/** Wraps anything thrown by a function body that is not a [CodedException]. */
class UnexpectedException(cause: Throwable) : CodedException(cause.message ?: cause.toString(), cause)

fun Throwable.toCodedException(): CodedException = this as? CodedException ?: UnexpectedException(this)
