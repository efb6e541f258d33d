// Shortened classes of Compose's text snapshots that the merged classes call: plain stand-ins.
package snapshots

class ValueSnapshot(@JvmField val range: Any?, @JvmField val value: Any?)
