// Shortened classes and members that the merged glue adapter calls unqualified (a map-entry view, the billing activity's result receiver): plain stand-ins.
package app.glue

class EntryMap

class MappedEntry(@JvmField val entry: Map.Entry<*, *>, @JvmField val map: EntryMap)

/** ProxyBillingActivityV2's result receiver, a private field of Play Billing's activity that the glue adapter reads as `y`: none here. */
val com.android.billingclient.api.ProxyBillingActivityV2.y: android.os.ResultReceiver?
    get() = null
