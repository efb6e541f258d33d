// Shortened classes of Media3's network type observer and bandwidth meter, and of expo-network's module, that the merged classes call: plain stand-ins.; and WifiUtils' connection callback that the merged classes call: plain stand-ins.
package network

import android.net.ConnectivityManager
import android.os.Bundle
import java.lang.ref.WeakReference

open class NetworkObserver {
    open fun getNetworkType(): Int = 0
}

class LocationTracker(@JvmField val listenerRef: WeakReference<Any?>, @JvmField val observer: NetworkObserver)

class SampleWindow {
    @JvmField val samples = ArrayList<Any?>()
    @JvmField var currentSortOrder = 0
    @JvmField var nextSampleIndex = 0
    @JvmField var totalWeight = 0
}

open class BandwidthTracker(@JvmField val context: android.content.Context?) {
    @JvmField var networkType = 0
    @JvmField var allowNetworkTypeReset = false
    @JvmField var countryCode: String? = null
    @JvmField var bitrateEstimate = 0L
    @JvmField var streamCount = 0
    @JvmField var sampleStartTimeMs = 0L
    @JvmField var sampleBytesTransferred = 0L
    @JvmField var totalElapsedMs = 0L
    @JvmField var totalBytes = 0L
    @JvmField val sampleWindow = SampleWindow()

    open fun initialBitrateEstimate(networkType: Int): Long = 0L
    open fun notifyBandwidthSample(bytes: Long, bitrateEstimate: Long, elapsedMs: Int) {}
}

object NetworkLogTags {
  @JvmField val TAG = ""
}

class NetworkStateModule(@JvmField val manager: ConnectivityManager) {
  fun connectivityManager(): ConnectivityManager = manager

  fun sendEvent(name: String, data: Bundle) {}

  fun refreshNetworkState() {}
}

interface WifiConnector {
  fun onConnected()

  fun onConnectFailed()
}
