// Shortened classes of Glide's component registry that the merged classes call: plain stand-ins.
package registry

class Registry

class ItemRegistry {
    @JvmField val items: Any = LinkedHashSet<Any?>()
}
