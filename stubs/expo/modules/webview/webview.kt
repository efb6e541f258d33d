// Expo's DOM web view (served only as sources for React Native's native runtime), whose shortened member the merged classes call: plain stand-ins.
package expo.modules.webview

class DomWebView {
  companion object {
    @JvmStatic fun b(param: ScrollToParam, view: DomWebView) {}
  }
}

class ScrollToParam
