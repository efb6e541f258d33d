// Shortened classes of a pager view that the merged classes call: plain stand-ins.
package pager

interface IndexedPagerView {
    fun setDidSetInitialIndex(value: Boolean)
}
