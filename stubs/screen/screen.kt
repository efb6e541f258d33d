// Shortened classes of a library's screen state that the merged classes call: plain stand-ins.
package screen

object ScreenState {
  @JvmField val properties = arrayOfNulls<Any?>(2)
}
