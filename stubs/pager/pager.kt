// Shortened classes of a pager view, and of react-native-pager-view's host, that the merged classes call: plain stand-ins.
package pager

interface IndexedPagerView {
    fun setDidSetInitialIndex(value: Boolean)
}

class PagerHost
