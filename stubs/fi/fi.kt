// Shortened classes of Expo's host handlers, dev settings and updates configuration that the merged classes call: plain stand-ins.
package fi

import com.facebook.react.devsupport.interfaces.DevSupportManager
import com.facebook.react.runtime.ReactHostImpl
import java.lang.ref.WeakReference

open class ReactHostHandler {
  @JvmField var key: String = ""
}

class DevSettings {
  @JvmField var projectData: Any? = null

  fun setReactHost(host: WeakReference<ReactHostImpl>) {}

  fun setDevSupportManager(manager: DevSupportManager?) {}

  companion object {
    private val settings = DevSettings()

    fun register(key: String, enabled: Boolean) {}

    fun current(): DevSettings = settings
  }
}

class ExpoProjectInfo(@JvmField var settings: DevSettings)

class CertificateConfig(
  @JvmField var certificate: String?,
  @JvmField var metadata: Any?,
  @JvmField var includeChain: Boolean,
  @JvmField var allowUnsigned: Boolean,
)
