// Stand-in for expo-media-library (not served): the records of its asset functions.
package expo.modules.medialibrary.next.records

import android.net.Uri
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.medialibrary.next.objects.wrappers.MediaType

class AssetInfo : Record {
  @Field lateinit var id: Uri
  @Field var creationTime: Long? = null
  @Field var duration: Long? = null
  @Field lateinit var filename: String
  @Field var height: Int = 0
  @Field var width: Int = 0
  @Field lateinit var mediaType: MediaType
  @Field var modificationTime: Long? = null
  @Field lateinit var uri: Uri
  @Field var isFavorite: Boolean = false
}

class AssetMetadata : Record {
  @Field lateinit var id: Uri
  @Field var creationTime: Long? = null
  @Field var duration: Long? = null
  @Field var filename: String? = null
  @Field var height: Int? = null
  @Field var width: Int? = null
  @Field lateinit var mediaType: MediaType
  @Field var modificationTime: Long? = null
  @Field var isFavorite: Boolean = false
}

class Location : Record {
  @Field var latitude: Double? = null
  @Field var longitude: Double? = null
}

class Shape : Record {
  @Field var width: Int = 0
  @Field var height: Int = 0
}
