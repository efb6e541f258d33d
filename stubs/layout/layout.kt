// Shortened classes of Compose composition locals that the merged classes call: plain stand-ins.
package layout

object LayoutLocals { @JvmField val local: Any? = null }
