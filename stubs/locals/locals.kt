// Shortened classes of Compose's composition locals and their defaults that the merged classes call: plain stand-ins.
package locals

object DefaultLocal {
  @JvmField val value: Any? = null
}

object LocalDefaults {
  @JvmField val current: Any? = null
}

class LocalSlot(@JvmField val value: Int)

class LocalState
