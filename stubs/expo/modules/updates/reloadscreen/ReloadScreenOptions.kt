// Stand-in for expo-updates' reload-screen options (expo-updates is not served as a JVM package):
// the records JS configures the reload screen with, as their descriptions in reloadscreen/ give them.
package expo.modules.updates.reloadscreen

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class ReloadScreenOptions : Record {
  @Field var backgroundColor: String? = null
  @Field var image: ReloadScreenImageSource? = null
  @Field var imageResizeMode: ImageResizeMode? = null
  @Field var imageFullScreen: Boolean? = null
  @Field var fade: Boolean? = null
  @Field var spinner: SpinnerOptions? = null
}

class SpinnerOptions : Record {
  @Field var enabled: Boolean? = null
  @Field var color: String? = null
  @Field var size: SpinnerSize? = null
}
