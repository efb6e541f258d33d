// expo-ui's icon view (served only as sources for React Native's native runtime), whose shortened member the merged classes call: a plain stand-in.
package expo.modules.ui.icon

import android.content.Context
import icons.IconSpec

class IconView {
  companion object {
    @JvmStatic fun i(context: Context, spec: IconSpec): Any? = null
  }
}
