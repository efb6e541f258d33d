// react-native-pager-view's view manager (served only as sources for React Native's native runtime), whose shortened member the merged classes call: a plain stand-in.
package com.reactnativepagerview

class PagerViewViewManager {
  companion object {
    @JvmStatic fun a(host: Any?, context: Any?, event: Any?) {}
  }
}
