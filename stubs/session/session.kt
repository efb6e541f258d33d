// Shortened classes of several bundled libraries' session handles that the merged classes call: plain stand-ins; and shortened classes of sessions that the merged classes call: plain stand-ins.
package session

open class ClosableHandle {
    open fun close() {}
}

open class DeferredStateHolder {
    @JvmField var dirty = false

    open fun refresh() {}
}

open class Session
