// Shortened classes of Material3's date input that the merged classes call: plain stand-ins.
package indexing

class IndexShift(@JvmField val firstGap: Int, @JvmField val secondGap: Int, @JvmField val end: Int)
