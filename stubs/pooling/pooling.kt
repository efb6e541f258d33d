// Shortened classes of Fresco's resource releasers that the merged classes call: plain stand-ins.
package pooling

interface Releaser {
    fun release(value: Any)
    fun clearList(value: Any) {}
}

class PooledEntry {
    @JvmField var model: Any? = null
    @JvmField var callback: Any? = null
}
