// Shortened classes of several bundled libraries' callbacks that the merged classes call: plain stand-ins.
package callbacks

fun interface VoidCallback {
    fun invoke()
}
