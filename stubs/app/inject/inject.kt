// Shortened classes of Dagger's Provider and its context holder that the merged classes call: plain stand-ins.
package app.inject

class ContextHolder(@JvmField val context: Any?)

interface ValueProvider {
    fun get(): Any
}
