// Shortened classes of Compose foundation's pager that the merged classes call: plain stand-ins.
package pages

/** PagerState: [awaitLayout], [snapTo] a page with an offset, [clampIndex] to the page count. */
open class PageScroller {
    suspend fun awaitLayout() {}

    suspend fun snapTo(offset: Float, page: Int, clamp: Boolean) {}

    fun clampIndex(index: Int): Int = index
}
