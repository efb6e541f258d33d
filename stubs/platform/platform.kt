// Shortened classes of Compose UI's platform locals, URI opener and view settings that the merged classes call: plain stand-ins.
package platform

import android.content.Context

object PlatformLocals {
  @JvmField val VIEW_SETTINGS: Any? = null
}

class UriOpener(@JvmField val context: Context)

class ViewSettingsImpl {
  fun isActive(): Boolean = false
}
