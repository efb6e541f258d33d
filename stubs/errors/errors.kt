// Shortened classes of Bolts tasks (ExecutorException) that the merged classes call: plain stand-ins.
package errors

class IllegalStateError(@JvmField val kind: Int, cause: Exception) : RuntimeException(cause)
