// Shortened classes of expo-modules-core's activity-result data persistor, and of RecyclerView's update ops, view holders and private members, DataTransport's factories and Material's swipe-dismiss behaviour, that the merged classes call: plain stand-ins (RecyclerView's children hand on to the real view).
package app.dispatch5

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.behavior.SwipeDismissBehavior

class BundleStore(@JvmField val preferences: Any?)

/** DataTransport's uploader factory under this name: a plain stand-in. */
class UploadPart(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Int) {
    fun get(): Any? = null
}

/** RecyclerView's AdapterHelper.UpdateOp. */
class MeetingFiles(@JvmField val cmd: Int, @JvmField val positionStart: Int, @JvmField val itemCount: Int)

/** RecyclerView's ViewHolder: position and flags only. */
open class ItemHolder(@JvmField val itemView: View) {
    @JvmField var position = -1
    @JvmField var flags = 0
    fun isRemoved() = false
    fun shouldIgnore() = false
    fun addFlags(flags: Int) { this.flags = this.flags or flags }
    fun offsetPosition(offset: Int, applyToPreLayout: Boolean) { position += offset }
}

class ItemLayoutParams(width: Int, height: Int) : ViewGroup.LayoutParams(width, height) {
    @JvmField var invalidated = false
}

/** RecyclerView's getChildViewHolderInt: no holders kept here. */
fun M(view: View?): ItemHolder? = null

/** RecyclerView's DEBUG flag. */
const val L1 = false

/** RecyclerView's ChildHelper: the view's children; nothing hidden here. */
class ChildList(private val view: RecyclerView) {
    @JvmField val hiddenViews: List<View> = emptyList()
    fun unfilteredCount(): Int = view.childCount
    fun unfilteredChildAt(index: Int): View = view.getChildAt(index)
}

/** RecyclerView's Recycler: its view cache. */
class ViewCache {
    @JvmField val cachedViews = ArrayList<Any?>()
    fun recycleCachedAt(index: Int) { cachedViews.removeAt(index) }
}

/** RecyclerView's State. */
class LayoutState {
    @JvmField var f = false
}

val RecyclerView.f: ChildList get() = ChildList(this)
val RecyclerView.c: ViewCache get() = ViewCache()
val RecyclerView.r1: LayoutState get() = LayoutState()
var RecyclerView.v1: Boolean
    get() = false
    set(value) {}
var RecyclerView.u1: Boolean
    get() = false
    set(value) {}

/** SwipeDismissBehavior's swipe direction (kept private there): 0 here. */
val SwipeDismissBehavior<*>.d: Int get() = 0
