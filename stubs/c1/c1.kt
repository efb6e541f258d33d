// Shortened classes of Compose UI's resources and fallback values that the merged classes call: plain stand-ins.
package c1

open class ClosableResource {
  open fun close() {}
}

object FallbackValues {
  @JvmField val empty: Any? = null
}
