// Shortened classes of the Kotlin stdlib's function types that the merged classes call: plain stand-ins.
package Z0

/** Function1. */
fun interface a_2 {
    fun invoke(value: Any?): Any?
}
