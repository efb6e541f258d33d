// Shortened classes of WifiUtils' version check and connection state helpers that the merged classes call: plain stand-ins.
package wifi

import android.net.wifi.WifiManager

object WifiSupport {
    @JvmStatic fun isAvailable(): Boolean = false
}

object WifiState {
    @JvmStatic fun refresh(manager: WifiManager, ssid: String?) {}

    @JvmStatic fun isConnected(manager: WifiManager, ssid: String?): Boolean = false
}
