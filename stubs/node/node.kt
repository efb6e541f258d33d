// Shortened classes of Compose node defaults and locals that the merged classes call: plain stand-ins.
package node

object NodeLocals { @JvmField val local: Any? = null }

object NodeDefaults { @JvmField val instance: Any = Any() }
