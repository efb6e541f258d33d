// Shortened classes of ML Kit's errors that the merged classes call: plain stand-ins.
package mlerrors

class ScannerException(message: String, @JvmField val code: Int) : Exception(message)
