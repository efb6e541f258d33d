// Shortened classes of a file-backed log that the merged classes call: plain stand-ins.
package Ff

open class e_2(@JvmField val a: String) {
    open fun c(): List<Any?> = emptyList()
    open fun b(): Long = 0L
}
