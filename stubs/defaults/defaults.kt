// Shortened classes of Compose locals' defaults that the merged classes call: plain stand-ins; CameraX's default holders that the merged classes call: plain stand-ins.
package defaults

object DefaultEntry {
  @JvmField val value: Any? = null
}

object DefaultsRegistry {
  @JvmField val entries: Any? = null
}

class DefaultHolder
