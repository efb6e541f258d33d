// Shortened classes of Compose foundation's scrolling that the merged classes call: plain stand-ins.
package scroll

/** A scroll state holder: [scroller] scrolls to an item. */
class ScrollController {
    @JvmField
    val scroller = Scroller()

    class Scroller {
        suspend fun scrollTo(index: Int) {}
    }
}
