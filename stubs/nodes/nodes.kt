// Shortened classes of Compose UI's nodes that the merged classes call: plain stand-ins.
package nodes

class Holder {
    @JvmField var head: Any? = null
    @JvmField var parent: Any? = null
}
