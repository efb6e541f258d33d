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
