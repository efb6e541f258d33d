// Stand-in for expo-document-picker (not served): the records its functions take and give.
package expo.modules.documentpicker

import android.net.Uri
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class DocumentPickerOptions : Record {
  @Field var copyToCacheDirectory: Boolean = true
  @Field lateinit var type: List<String>
  @Field var multiple: Boolean = false
}

class DocumentPickerResult : Record {
  @Field var canceled: Boolean = false
  @Field var assets: List<DocumentInfo>? = null
}

class DocumentInfo : Record {
  @Field lateinit var uri: Uri
  @Field lateinit var name: String
  @Field var mimeType: String? = null
  @Field var size: Long? = null
  @Field var lastModified: Long = 0L
}
