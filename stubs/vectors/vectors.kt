// Shortened classes of Compose runtime's MutableVector that the merged classes call: plain stand-ins.
package vectors

class GrowableArray(@JvmField var count: Int, @JvmField var items: Array<out Any?>) {
    fun clear() {
        java.util.Arrays.fill(items, null)
        count = 0
    }
}
