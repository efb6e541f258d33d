// Shortened classes of a bundled pager library that the merged classes call: plain stand-ins.
package paging

/** A pager: [interaction] tells whether the user drags it, [state] its current page. */
class PageSwitcher {
    @JvmField
    val interaction = Interaction()

    @JvmField
    val state = State()

    class Interaction {
        fun isActive(): Boolean = false
    }

    class State {
        @JvmField
        val position = Position()
    }

    class Position {
        fun current(): Int = 0
    }

    companion object {
        @JvmStatic
        suspend fun animateToPage(switcher: PageSwitcher, index: Int) {}
    }
}
