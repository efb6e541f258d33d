// Shortened classes of a library's drawn box and progress view that the merged classes call: plain stand-ins.
package drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

class UiBox {
  companion object {
    @JvmStatic fun draw(box: UiBox, canvas: Canvas) {}
  }
}

open class AlphaHolderView(context: Context) : View(context) {
    @JvmField
    var progress: Float = 0f

    @JvmField
    val dirtyRect: Rect = Rect()
}
