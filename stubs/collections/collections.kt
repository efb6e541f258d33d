// Shortened classes of Compose's empty defaults that the merged classes call: plain stand-ins.
package collections

class EmptyDefaults {
  companion object {
    @JvmField val EMPTY = EmptyDefaults()
  }
}
