// Shortened classes of Compose UI's key events that the merged classes call: stand-ins.
package keyevents

import android.view.KeyEvent

class KeyEventHolder(@JvmField val nativeEvent: KeyEvent)

object KeyEvents {
  // The key event's type: 2 key down, 1 key up, 0 other.
  fun type(event: KeyEvent): Int = when (event.action) {
    KeyEvent.ACTION_DOWN -> 2
    KeyEvent.ACTION_UP -> 1
    else -> 0
  }
}
