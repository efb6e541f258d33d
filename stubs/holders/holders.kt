// Shortened classes of androidx.webkit's listener adapter that the merged classes call: plain stand-ins.
package holders

class ListenerHolder(@JvmField val listener: Any?)
