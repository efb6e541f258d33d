// Shortened classes of Dagger's generated factories that the merged classes call: plain stand-ins.
package factories

class ContextHolder(@JvmField val context: Any?)

interface ContextSupplier
