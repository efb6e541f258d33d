// Shortened classes of an Expo module's coded errors that the merged classes call: plain stand-ins.
package app.errors

class ModuleError(@JvmField val kind: Int) : Exception()

/** An error with a code. */
open class CodedError(@JvmField val code: String, message: String?, cause: Throwable?) : Exception(message, cause)
