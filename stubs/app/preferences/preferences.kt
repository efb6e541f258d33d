// Shortened classes of a preference store on androidx DataStore that the merged classes call: plain stand-ins.
package app.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** A store of preferences: [dataStore]'s data is the flow of their snapshots. */
class PreferenceStore(@JvmField val dataStore: Store = Store()) {
    class Store(@JvmField val data: Flow<Snapshot> = emptyFlow())

    class Snapshot(private val entries: Map<Any?, Any?>) {
        fun asMap(): Map<Any?, Any?> = entries
    }
}
