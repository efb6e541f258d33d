// Classes of react-native-wifi-reborn (npm only) that the merged classes call: plain stand-ins.
package com.reactlibrary.rnwifi

import com.facebook.react.bridge.Promise

object RNWifiModule {
    @JvmStatic
    fun e(promise: Promise) {}
}
