// Shortened classes of the Wi-Fi scanning library that the merged classes call: plain stand-ins.
package app.tasks

class RefreshTask(@JvmField val kind: Int, @JvmField val target: Any?)
