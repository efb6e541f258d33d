// Shortened classes of Compose foundation's snap position that the merged classes call: plain stand-ins.
package app.snap

interface PagePosition {
    fun computeIndex(start: Int, end: Int, before: Int, after: Int, index: Int, count: Int): Int
}
