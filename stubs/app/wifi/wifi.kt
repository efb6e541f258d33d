// Shortened classes of the Wi-Fi scanning library that the merged classes call: plain stand-ins.
package app.wifi

class WifiEventRelay(@JvmField val target: Any?)
