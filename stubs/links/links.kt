// Shortened classes of several bundled libraries' links that the merged classes call: plain stand-ins.
package links

open class Link {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
}
