// expo-ui's icon view (served only as sources for React Native's native runtime) and its source, whose members the merged classes call: plain stand-ins.
package expo.modules.ui.icon

import android.content.Context
import icons.IconSpec

/** An icon source. */
class Source

class IconView {
  @JvmField
  var iconLoader: Any? = null

  fun resolveUri(source: Source): Any? = null

  companion object {
    @JvmStatic fun i(context: Context, spec: IconSpec): Any? = null

    @JvmStatic
    fun `Content$lambda$4`(state: Any?, value: Any?) {}

    @JvmStatic
    fun `Content$lambda$7`(state: Any?, value: Any?) {}
  }
}
