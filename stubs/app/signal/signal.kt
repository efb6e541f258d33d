// Shortened classes of the Wi-Fi scanning library that the merged classes call: plain stand-ins.
package app.signal

class SignalSource(@JvmField val task: Any?, @JvmField val flag: Boolean, @JvmField val kind: Int)
