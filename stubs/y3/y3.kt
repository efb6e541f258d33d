// Shortened classes of androidx DataStore's preferences that the merged classes call: plain stand-ins.
package y3

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

/** SharedPreferencesMigration's MIGRATE_ALL_KEYS: a set told apart by identity. */
object j_2 {
    @JvmField
    val a: Set<String> = LinkedHashSet()
}

class a_2(name: String, corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?, produceMigrations: (Any?) -> Any?, scope: CoroutineScope) {
    @Suppress("UNCHECKED_CAST")
    private val delegate = preferencesDataStore(name, corruptionHandler, { produceMigrations(it) as List<DataMigration<Preferences>> }, scope)

    fun m(property: KProperty<*>, context: Context): DataStore<Preferences> = delegate.getValue(context, property)
}
