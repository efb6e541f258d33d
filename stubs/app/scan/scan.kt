// Shortened classes of the Wi-Fi scanning library that the merged classes call: plain stand-ins.
package app.scan

class WifiScanner(@JvmField val relay: Any?, @JvmField val wifiManager: Any?)
