// Shortened classes of Compose composition locals that the merged classes call: plain stand-ins.
package entry

object EntryLocals { @JvmField val local: Any? = null }
