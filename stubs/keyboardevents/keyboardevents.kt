// Shortened classes of react-native-keyboard-controller's events that the merged classes call: plain stand-ins.
package keyboardevents

class KeyboardAnimationEvent(
  @JvmField val reactTag: Int,
  @JvmField val viewId: Int,
  @JvmField val name: String?,
  @JvmField val height: Double,
  @JvmField val progress: Double,
  @JvmField val delay: Int,
  @JvmField val duration: Int,
) {
  companion object {
    @JvmField val ANIMATION_END: String? = null
  }
}
