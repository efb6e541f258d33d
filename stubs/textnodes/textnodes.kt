// Shortened classes of Compose foundation's text modifier nodes that the merged classes call: plain stand-ins.
package textnodes

open class StyledTextNode {
    @JvmField var pendingState: Any? = null
}

open class PlainTextNode {
    @JvmField var pendingState: Any? = null
}
