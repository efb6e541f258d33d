// Classes of react-native-worklets (npm only) that the merged classes call: plain stand-ins.
package com.swmansion.worklets

class AndroidUIScheduler {
    companion object {
        @JvmStatic
        fun a(scheduler: AndroidUIScheduler) {}
    }
}
