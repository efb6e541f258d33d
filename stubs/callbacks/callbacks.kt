// Shortened classes of several bundled libraries' callbacks, of a library's callback holder, and a merged callback set (a comparator or transform of expo's package list) that the merged classes call: plain stand-ins; and shortened classes of several bundled libraries' callbacks, and of a library's callback holder, that the merged classes call: plain stand-ins; and shortened classes of CameraX callbacks that the merged classes call: plain stand-ins.
package callbacks

fun interface VoidCallback {
    fun invoke()
}

class CallbackArgs

class CallbackHolder(@JvmField val callback: (Any?) -> Any? = {})

class CallbackSet(@JvmField val kind: Int)

open class AudioSourceCallback

class SessionFutureCallback(val kind: Int, val owner: Any?, val session: Any?, val flag: Boolean)
