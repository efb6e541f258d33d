// Shortened classes of a bundled library's operation outcomes that the merged classes call: plain stand-ins.
package app.outcome

open class OperationOutcome

class OperationSucceeded(@JvmField val value: Any?) : OperationOutcome()

class OperationCanceled : OperationOutcome()

class OperationFailed : OperationOutcome()
