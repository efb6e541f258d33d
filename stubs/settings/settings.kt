// Shortened classes of a library's boxed build settings value that the merged classes call: plain stand-ins.
package settings

class BuildSettings(@JvmField val value: Long)
