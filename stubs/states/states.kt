// Shortened classes of Compose runtime's states that the merged classes call: plain stand-ins.
package states

class DerivedState(@JvmField val scope: Any?, @JvmField val defaults: Any?, @JvmField val spec: Any?)

class ObservableState(@JvmField val value: Any? = null)
