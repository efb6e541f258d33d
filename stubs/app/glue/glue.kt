// Shortened classes and members that the merged glue adapter calls unqualified (a map-entry view, the billing activity's result receiver): plain stand-ins; Shortened classes of Guava's immutable lists that the merged classes call: plain stand-ins.
package app.glue

class EntryMap

class MappedEntry(@JvmField val entry: Map.Entry<*, *>, @JvmField val map: EntryMap)

/** ProxyBillingActivityV2's result receiver, a private field of Play Billing's activity that the glue adapter reads as `y`: none here. */
val com.android.billingclient.api.ProxyBillingActivityV2.y: android.os.ResultReceiver?
    get() = null

class ListBuilder(@JvmField val items: ArrayList<Any?> = ArrayList()) {
  fun build(): List<Any?> = items
}

class FrozenList(items: List<Any?>) : List<Any?> by items {
  companion object {
    /** An unchangeable copy of [items]. */
    @JvmStatic fun copyOf(items: List<Any?>): FrozenList = FrozenList(items.toList())
  }
}

/** An immutable list over the first [size] entries of an array. */
class ArrayBackedList(private val items: Array<Any?>, override val size: Int) : AbstractList<Any?>() {
    override fun get(index: Int): Any? = items[index]

    companion object {
        @JvmField
        val empty = ArrayBackedList(arrayOfNulls(0), 0)
    }
}

object FixedList {
    @JvmStatic
    fun fromArray(count: Int, items: Array<Any?>): ArrayBackedList = if (count == 0) ArrayBackedList.empty else ArrayBackedList(items, count)
}

object CapacityPolicy {
    /** The array's size while [minCapacity] fits in it, else half as large again (plus one), at least [minCapacity]. */
    @JvmStatic
    fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int {
        if (minCapacity < 0) throw AssertionError("cannot store more than MAX_VALUE elements")
        if (minCapacity <= oldCapacity) return oldCapacity
        var capacity = oldCapacity + (oldCapacity shr 1) + 1
        if (capacity < minCapacity) capacity = Integer.highestOneBit(minCapacity - 1) shl 1
        return if (capacity < 0) Int.MAX_VALUE else capacity
    }
}

object Checks {
    @JvmStatic
    fun checkNonNegative(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}
