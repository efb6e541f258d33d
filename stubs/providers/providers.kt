// Shortened classes of Glide's registry supplier, and of a library's map suppliers, that the merged classes call: plain stand-ins.
package providers

import registry.Registry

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
