// Shortened classes of androidx.drawerlayout (its drag callback, layout params and drag helper) that the merged classes call: plain stand-ins.
package drawer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class DrawerParams : ViewGroup.LayoutParams(0, 0) {
    @JvmField var isPeeking = false
}

open class DrawerView(context: Context) : FrameLayout(context) {
    @JvmField var touchCancelled = false

    fun findDrawer(gravity: Int): View? = null

    fun getLockMode(drawer: View): Int = 0

    fun closeDrawer(drawer: View) {}
}

class DragHelper {
    @JvmField var edgeSize = 0

    fun smoothSlideViewTo(child: View, left: Int, top: Int): Boolean = false
}

class EdgeDragCallback(@JvmField val layout: DrawerView, @JvmField val dragHelper: DragHelper, @JvmField val gravity: Int)
