// Shortened classes of Dagger's factories that the merged classes call: plain stand-ins.
package deps

interface Creator {
    fun create(): Any
}
