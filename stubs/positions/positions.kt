// Shortened classes of several bundled libraries' consumers that the merged classes call: plain stand-ins.
package positions

interface Consumer {
    fun accept(t: Any?)
}
