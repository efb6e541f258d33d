// Shortened classes of Glide's registry supplier, and of a library's map suppliers, that the merged classes call: plain stand-ins; Glide's registry supplier that the merged classes call: plain stand-ins; a javax.inject provider of view managers. Also Dagger's Provider: a plain stand-in.
package providers

import registry.Registry
import com.facebook.react.bridge.NativeModule
import javax.inject.Provider

class RegistryProvider(@JvmField val registry: Registry)

class ParamBundle(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?
)
class MapSource(@JvmField val supplier: () -> Any?)

/** A merged javax.inject Provider of React Native view managers. */
class BasicProvider(@JvmField val kind: Int) : Provider<NativeModule> {
    override fun get(): NativeModule? = null
}

interface ValueProvider {
  fun get(): Any?
}
