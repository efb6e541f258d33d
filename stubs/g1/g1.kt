// Shortened classes of Compose UI's node elements that the merged classes call: plain stand-ins.
package g1

open class NodeElement {
  open fun current(): Any? = null
}
