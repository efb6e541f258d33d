// Shortened classes of Guava's Futures that the merged classes call: plain stand-ins.
package waiting

object FutureResults {
  @JvmStatic fun getDone(future: Any?): Any? = null
}
