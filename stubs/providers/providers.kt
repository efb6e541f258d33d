// Shortened classes of Glide's registry supplier that the merged classes call: plain stand-ins.
package providers

import registry.Registry

class RegistryProvider(@JvmField val registry: Registry)
