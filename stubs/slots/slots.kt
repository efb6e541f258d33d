// Shortened classes of Compose runtime's slot table that the merged classes call: plain stand-ins.
package slots

object SlotStoreUtils {
  /** A group's data start: index 4 of its five ints. */
  @JvmStatic fun dataStart(groups: IntArray, group: Int): Int = groups[group * 5 + 4]
}
