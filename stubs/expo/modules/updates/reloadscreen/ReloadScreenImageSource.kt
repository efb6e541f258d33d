// Stand-in for expo-updates' reload-screen image source (expo-updates is not served as a JVM
// package): a record, as its description in reloadscreen/ReloadScreenImageSourceDescriptor.kt gives it.
package expo.modules.updates.reloadscreen

import android.net.Uri
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class ReloadScreenImageSource : Record {
  @Field var url: Uri? = null
  @Field var width: Double? = null
  @Field var height: Double? = null
  @Field var scale: Double? = null
}
