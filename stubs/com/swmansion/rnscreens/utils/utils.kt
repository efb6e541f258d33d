// react-native-screens' dummy layout helper (served only as sources for React Native's native runtime), whose shortened field the merged classes read: a plain stand-in.
package com.swmansion.rnscreens.utils

class ScreenDummyLayoutHelper {
  companion object {
    @JvmField val j: Any? = null
  }
}
