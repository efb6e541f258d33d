// Shortened classes of the Wi-Fi scanning library that the merged classes call: plain stand-ins.
package app.actions

class ScanAction(@JvmField val kind: Int, @JvmField val target: Any?)
