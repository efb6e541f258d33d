// Shortened classes of RecyclerView that the merged classes call: plain stand-ins.
package recycler

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

interface Dispatcher {
    fun getChildAt(i: Int): View
    fun getItemCount(): Int
    fun remainingCount(): Int
    fun getRightOffset(view: View): Int
    fun getLeftOffset(view: View): Int
}

interface SlidingAdapter {
    val width: Int
    fun getPage(i: Int): View
    fun leftPadding(): Int
    fun rightPadding(): Int
}

class SlidingLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField val decorInsets = Rect()
}
