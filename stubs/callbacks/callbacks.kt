// Shortened classes of several bundled libraries' callbacks, and of a library's callback holder, that the merged classes call: plain stand-ins.
package callbacks

fun interface VoidCallback {
    fun invoke()
}

class CallbackArgs

class CallbackHolder(@JvmField val callback: (Any?) -> Any? = {})
