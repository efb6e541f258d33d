// Shortened classes of a bundled library's result requests that the merged classes call: plain stand-ins.
package app.request

class ResultKey(@JvmField val callback: Any?) : java.io.Serializable

class ResultValue
