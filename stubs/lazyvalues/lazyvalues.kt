// Shortened classes of a lazy value factory that the merged classes call: plain stand-ins.
package lazyvalues

fun interface ValueFactory {
    fun create(): Any
}
