// Shortened classes of react-native-keyboard-controller's animation listener that the merged classes call: plain stand-ins.
package keyboard

import android.view.View

class KeyboardListener(@JvmField val view: View, @JvmField val context: Any? = null) {
  @JvmField var keyboardVisible = false
  @JvmField var lastHeight = 0.0
  @JvmField val pending = HashSet<Any?>()
  @JvmField var animationDelay = 0
  @JvmField var startTime: Long? = null
  @JvmField val reactTag = 0
  @JvmField val duration = 0

  fun computeKeyboardHeight(insets: Any?): Double = 0.0

  fun queryVisibility(): Boolean = false

  fun clearState() {}

  fun buildEventData(height: Double): Any? = null
}
