// Shortened classes of DataTransport's Dagger component that the merged classes call: plain stand-ins.
package graph

class ModuleGraph {
    @JvmField var rootProvider: Any? = null
    @JvmField var contextProvider: Any? = null
    @JvmField var componentProvider: Any? = null
    @JvmField var adapter: Any? = null
    @JvmField var storeProvider: Any? = null
    @JvmField var linkedProvider: Any? = null
    @JvmField var mainProvider: Any? = null
}

class RootFactory {
    companion object {
        @JvmField val INSTANCE = RootFactory()
    }
}
