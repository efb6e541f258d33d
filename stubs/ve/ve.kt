// Shortened classes of an unidentified library that the merged classes call: plain stand-ins.
package ve

open class B_2 {
    fun b(): Any? = null
}
