/*
 * Checks that calling MetadataUpdater on a JSON object string adds or replaces one key, and
 * removes that key when the value is null. With a null input, the key is written into an empty
 * object.
 */
package app.meeting.upload

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MetadataUpdaterTest {
  @Test
  fun setsOrRemovesOneMetadataEntry() {
    val set = JSONObject(MetadataUpdater("v", "k", 2)("""{"a":"b"}""") as String)
    // Compared as a map of keys to values, so the test does not rely on the key order in
    // JSONObject's string output.
    assertEquals(mapOf("a" to "b", "k" to "v"), set.keys().asSequence().associateWith { set.get(it) })
    assertEquals("{}", MetadataUpdater(null, "a", 2)("""{"a":"b"}"""))
    assertEquals("""{"k":"v"}""", MetadataUpdater("v", "k", 2)(null))
  }
}
