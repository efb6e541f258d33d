// Shortened classes of a tracked-item registry, and of a library's item table, that the merged classes call: plain stand-ins.
package items

class TrackedItem

class SoItem(@JvmField val value: Any?)

object SoItemMap {
  @JvmStatic fun of(id: Int): Any? = null
}
