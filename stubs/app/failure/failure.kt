// Shortened classes of a bundled library's failures that the merged classes call: plain stand-ins.
package app.failure

/** A failure with its code. */
class FailureException(@JvmField val code: Int) : Exception()
