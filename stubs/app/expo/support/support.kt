// The callbacks of Firebase's data store holder: kind 0 answers a corrupt file with empty preferences, kind 1 migrates the SharedPreferences of the same name.
package app.expo.support

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.emptyPreferences

class DataStoreCallback(private val holder: DataStoreHolder, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            Log.w("FirebaseDataStore", "CorruptionException in ${holder.name} DataStore running in process ${android.os.Process.myPid()}", p1 as Throwable)
            emptyPreferences()
        }
        else -> listOf(SharedPreferencesMigration(p1 as Context, holder.name))
    }
}
