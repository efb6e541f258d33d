// Shortened classes of React Native that the merged classes call: the real classes.
package u8

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences

typealias l_2 = com.facebook.react.ReactHost

fun m_2(kind: Int, produceNewData: (Any?) -> Any?): ReplaceFileCorruptionHandler<Preferences> =
    ReplaceFileCorruptionHandler { produceNewData(it) as Preferences }
