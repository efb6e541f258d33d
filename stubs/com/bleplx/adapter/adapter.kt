// Shortened members of react-native-ble-plx's module (not served as a JVM package) that the merged classes call: plain stand-ins.
package com.bleplx.adapter

import ble.CharacteristicRef
import ble.ErrorPromise
import ble.ResultPromise
import devices.Device

class BleModule {
    companion object {
        @JvmStatic fun M(characteristic: CharacteristicRef, promise: ResultPromise, value: ByteArray) {}
        @JvmStatic fun a(module: BleModule, promise: ResultPromise, device: Device) {}
        @JvmStatic fun I(module: BleModule, promise: ErrorPromise, error: Throwable) {}
    }
}
