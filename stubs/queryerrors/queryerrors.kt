// Shortened classes of expo-media-library's query errors that the merged classes call: plain stand-ins.
package queryerrors

/** A query that could not run, with its error code. */
class QueryException(@JvmField val code: Int) : Exception()
