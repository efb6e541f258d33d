// Shortened classes of Compose locals' key holders that the merged classes call: plain stand-ins.
package keys

object PrimaryKeys {
  @JvmField val keys: Any? = null
}

object SecondaryKeys {
  @JvmField val keys: Any? = null
}
