/*
 * Checks DataStoreHolder against a real preferences DataStore under Robolectric. runOnStore
 * applies the edit to the store named at construction, the value is read back through the data
 * flow, and the thread-local flag is false once runOnStore has returned.
 */
package app.expo.support

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataStoreHolderTest {
  @Test
  fun anEditIsWrittenToTheStoreOfThatName() {
    val holder = DataStoreHolder(RuntimeEnvironment.getApplication(), "holder-test")
    val key = stringPreferencesKey("k")
    holder.runOnStore { prefs: MutablePreferences -> prefs[key] = "v" }
    assertEquals("v", runBlocking { holder.dataStore.data.first()[key] })
    assertEquals(false, holder.threadLocal.get())
  }
}
