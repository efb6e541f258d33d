// Shortened classes of a library's drawn box that the merged classes call: plain stand-ins.
package drawing

import android.graphics.Canvas

class UiBox {
  companion object {
    @JvmStatic fun draw(box: UiBox, canvas: Canvas) {}
  }
}
