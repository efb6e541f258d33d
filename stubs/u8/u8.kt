// The DataStore corruption handler that the merged classes call: the real one.
package u8

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences

fun m_2(kind: Int, produceNewData: (Any?) -> Any?): ReplaceFileCorruptionHandler<Preferences> =
    ReplaceFileCorruptionHandler { produceNewData(it) as Preferences }
