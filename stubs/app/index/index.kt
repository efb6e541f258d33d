// Shortened classes of a pager's index helper that the merged classes call: plain stand-ins.
package app.index

import app.pager.PdfPage

object IndexUtil {
    @JvmStatic
    fun indexFor(page: PdfPage, index: Int, count: Int): Int = 0
}
