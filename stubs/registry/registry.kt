// Shortened classes of Glide's component registry, and of expo-modules-core's type registry and Compose's registries, that the merged classes call: plain stand-ins; and shortened classes of Glide's component registry that the merged classes call: plain stand-ins; and shortened classes of listener registries that the merged classes call: plain stand-ins.
package registry

class Registry

class ItemRegistry {
    @JvmField val items: Any = LinkedHashSet<Any?>()
}

class TypeRegistry {
  @JvmField val types = HashMap<Class<*>, Any?>()
}

class MapRegistry(@JvmField val map: LinkedHashMap<Any?, Any?>)

object RegistryKeys {
  @JvmField val keys: Any? = null
}

class MeetingFiles {
  @JvmField val listeners = mutableListOf<Function1<*, *>?>()
}
