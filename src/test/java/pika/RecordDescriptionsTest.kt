/*
 * Registers a small Records module whose functions take and return DocumentPicker, MediaLibrary
 * and ReloadScreen records, then calls it through JsSide.call with plain maps. A missing required
 * field gives ERR_MISSING_FIELD and an unknown enum value ERR_ARGUMENT_CAST. Absent optional
 * fields come back as null, and numbers take the field's own type.
 */
package pika

import ai.ottermind.mobile.JsSide
import expo.modules.documentpicker.DocumentPickerOptions
import expo.modules.documentpicker.DocumentPickerResult
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import expo.modules.medialibrary.next.objects.wrappers.MediaType
import expo.modules.medialibrary.next.records.AssetInfo
import expo.modules.medialibrary.next.records.Location
import expo.modules.updates.reloadscreen.ReloadScreenOptions
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A JS map passed to a function taking a record arrives as the record, by the record's description. */
@RunWith(RobolectricTestRunner::class)
class RecordDescriptionsTest {
  class Records : Module() {
    override fun definition() = ModuleDefinition {
      Name("Records")
      // canceled is true only when multiple is false and type is exactly listOf("none"), so the
      // returned map proves that both fields arrived.
      Function("pick") { options: DocumentPickerOptions ->
        DocumentPickerResult().apply { canceled = !options.multiple && options.type == listOf("none") }
      }
      Function("result") { result: DocumentPickerResult -> result }
      Function("asset") { asset: AssetInfo -> listOf(asset.mediaType == MediaType.PHOTO, asset.height, asset.creationTime) }
      Function("location") { location: Location -> location }
      Function("reloadScreen") { options: ReloadScreenOptions -> options }
    }
  }

  @Before
  fun register() = JsSide.appContext.registry.register(Records())

  @Test
  fun documentPickerRecords() {
    val options = mapOf("copyToCacheDirectory" to true, "type" to listOf("none"), "multiple" to false)
    assertEquals(mapOf("canceled" to true, "assets" to null), JsSide.call("Records", "pick", options).value)
    // Dropping type gives ERR_MISSING_FIELD, so the options record treats type as required.
    val error = JsSide.call("Records", "pick", options - "type").error!!
    assertEquals("ERR_MISSING_FIELD", error.code)

    val asset = mapOf("uri" to "file:///a.m4a", "name" to "a.m4a", "lastModified" to 7.0)
    val result = JsSide.call("Records", "result", mapOf("canceled" to false, "assets" to listOf(asset))).value as Map<*, *>
    // Each returned asset carries every field: mimeType and size as null, and lastModified 7.0
    // from JS as the long 7.
    assertEquals(listOf(asset + mapOf("mimeType" to null, "size" to null, "lastModified" to 7L)), result["assets"])
  }

  @Test
  fun mediaLibraryRecords() {
    val asset = mapOf(
      "id" to "content://media/1", "filename" to "a.jpg", "height" to 480.0, "width" to 640.0,
      "mediaType" to "photo", "uri" to "file:///a.jpg", "isFavorite" to false,
    )
    // Height 480.0 arrives as the Int 480 and "photo" as MediaType.PHOTO; creationTime is not
    // given, so it is null.
    assertEquals(listOf(true, 480, null), JsSide.call("Records", "asset", asset).value)
    assertEquals("ERR_MISSING_FIELD", JsSide.call("Records", "asset", asset - "mediaType").error!!.code)
    // With only latitude given, longitude comes back as null.
    assertEquals(mapOf("latitude" to 1.5, "longitude" to null), JsSide.call("Records", "location", mapOf("latitude" to 1.5)).value)
  }

  @Test
  fun reloadScreenRecordsNest() {
    val options = mapOf(
      "backgroundColor" to "#1E3A5F", "imageResizeMode" to "cover",
      "image" to mapOf("url" to "file:///splash.png", "scale" to 2.0), "spinner" to mapOf("size" to "large"),
    )
    val image = mapOf("url" to "file:///splash.png", "width" to null, "height" to null, "scale" to 2.0)
    val spinner = mapOf("enabled" to null, "color" to null, "size" to "large")
    // The nested image and spinner maps convert to records of their own and come back with every
    // field, absent ones as null.
    assertEquals(
      mapOf("backgroundColor" to "#1E3A5F", "image" to image, "imageResizeMode" to "cover", "imageFullScreen" to null, "fade" to null, "spinner" to spinner),
      JsSide.call("Records", "reloadScreen", options).value,
    )
    // "huge" is not a spinner size, so the conversion fails with ERR_ARGUMENT_CAST.
    assertEquals("ERR_ARGUMENT_CAST", JsSide.call("Records", "reloadScreen", mapOf("spinner" to mapOf("size" to "huge"))).error!!.code)
  }
}
