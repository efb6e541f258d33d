// Shortened classes of React Native's status-bar window controller that the merged classes call: plain stand-ins.
package statusbar

class WindowController {
  fun getInsetsController(): InsetsController? = null

  class InsetsController(@JvmField val a: Impl = Impl())

  class Impl {
    fun e(isLight: Boolean) {}
  }
}
