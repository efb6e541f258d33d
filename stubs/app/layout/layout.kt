// Compose foundation's WindowInsets under another name; and Compose UI's DepthSortedSet with its nodes: plain stand-ins.
package app.layout

import app.geometry.LayoutDirectionMode
import app.geometry.ScreenDensity

interface EdgeInsets {
    fun topInset(density: ScreenDensity): Int

    fun bottomInset(density: ScreenDensity): Int

    fun leftInset(density: ScreenDensity, direction: LayoutDirectionMode): Int

    fun rightInset(density: ScreenDensity, direction: LayoutDirectionMode): Int
}

/** A layout node with its depth. */
open class DepthNode(@JvmField val depth: Int = 0) {
    open fun isAttached(): Boolean = false
}

class DepthComparator : Comparator<DepthNode> {
    companion object {
        @JvmField val INSTANCE = DepthComparator()
    }

    override fun compare(a: DepthNode, b: DepthNode): Int = a.depth.compareTo(b.depth)
}

/** Compose UI's DepthSortedSet: nodes sorted by depth. */
class DepthSortedSet(comparator: Comparator<DepthNode>) : java.util.TreeSet<DepthNode>(comparator)
