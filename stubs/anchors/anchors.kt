// Shortened classes of Compose runtime's slot-table diagnostics that the merged classes call: plain stand-ins.
package anchors

class AnchorLocation(@JvmField val group: Int, @JvmField val slot: Int?)

class AnchorLookup(@JvmField val composition: AnchorComposition)

class AnchorResult(@JvmField val isComposing: Boolean, @JvmField val path: List<Any?>)

class AnchorComposition(@JvmField val slotTable: AnchorSlotTable, @JvmField val isComposing: Boolean = false) {
  fun parentPath(): List<Any?> = emptyList()
}

class AnchorSlotTable(@JvmField val groups: IntArray = IntArray(0), @JvmField val slots: Array<Any?> = emptyArray(), @JvmField val nodes: Map<Int, Any?> = emptyMap()) {
  @JvmField val groupsSize = groups.size / 5

  fun openReader() = AnchorSlotReader(this)
}

/** Reads a table's groups: five ints a group, its data start at index 4. */
class AnchorSlotReader(private val table: AnchorSlotTable) {
  @JvmField val groups = table.groups
  @JvmField val groupsSize = table.groupsSize
  @JvmField val slotsSize = table.slots.size

  fun isNode(group: Int) = table.nodes.containsKey(group)

  fun node(group: Int) = table.nodes[group]

  fun slot(group: Int, index: Int) = table.slots[groups[group * 5 + 4] + index]

  fun close() {}
}
