// Shortened classes of Compose UI's Rect conversions that the merged classes call: stand-ins.
package app.graphics

import android.graphics.Rect
import app.geometry.IntBounds

object RectConversions {
    @JvmStatic fun toAndroidRect(bounds: IntBounds): Rect = Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)
}
