// Shortened classes of an Expo module's coded errors, and an activity-result failure, that the merged classes call: plain stand-ins.
package app.errors

class ModuleError(@JvmField val kind: Int) : Exception()

/** An error with a code. */
open class CodedError(@JvmField val code: String, message: String?, cause: Throwable?) : Exception(message, cause)

/** An activity-result failure with its code. */
class ActivityFailure(@JvmField val code: Int) : Exception()
