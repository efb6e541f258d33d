// Shortened classes of Compose runtime's MutableVector that the merged classes call: plain stand-ins.
package w1

class b_2(@JvmField var a: Array<Any?>, @JvmField var c: Int) {
    /** removeAt: the items after index move down one, and the size goes down by one. */
    fun m(index: Int): Any? {
        val item = a[index]
        System.arraycopy(a, index + 1, a, index, c - index - 1)
        c--
        a[c] = null
        return item
    }
}
