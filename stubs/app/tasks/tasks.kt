// Shortened classes of the Wi-Fi scanning library, and a consume state and success listener, that the merged classes call: plain stand-ins.
package app.tasks

class RefreshTask(@JvmField val kind: Int, @JvmField val target: Any?)

class ConsumeSource {
    fun update() {}
}

class ConsumeState(@JvmField val source: ConsumeSource)

interface SuccessListener
