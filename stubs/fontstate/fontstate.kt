// Shortened classes of Compose UI's emoji font state that the merged classes call: plain stand-ins.
package fontstate

import state.ObservableValue

class FixedValue(@JvmField val value: Boolean) : ObservableValue

class LoadCallback(@JvmField val state: ObservableValue, @JvmField val owner: Any?)
