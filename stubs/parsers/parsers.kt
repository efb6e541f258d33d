// Shortened classes of Media3's DASH parsers that the merged classes call: plain stand-ins.
package parsers

class DateParser(@JvmField val kind: Int)
