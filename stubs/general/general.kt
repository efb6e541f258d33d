// Shortened classes of Compose composition locals that the merged classes call: plain stand-ins.
package general

object GeneralLocals { @JvmField val local: Any? = null }
