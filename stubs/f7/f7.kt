// Shortened classes of an unidentified library's checks that the merged classes call: plain stand-ins.
package f7

object a_2 {
    @JvmStatic fun j(value: Any?): Boolean = false
}
