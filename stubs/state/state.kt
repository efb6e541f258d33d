// Shortened classes of Compose runtime's state, and of Compose's state defaults, that the merged classes call: plain stand-ins; Compose runtime's state that the merged classes call; and Compose runtime's mutable state that the merged classes call: stand-ins on a StateFlow.; and a pending result slot that the merged classes call: plain stand-ins.
package state

import kotlinx.coroutines.flow.MutableStateFlow

interface ObservableValue

class MutableValue(@JvmField var value: Boolean) : ObservableValue

object Values {
    @JvmStatic
    fun mutable(value: Boolean): ObservableValue = MutableValue(value)
}

object StateDefaults {
  @JvmField val state: Any? = null
}

object StateFactory {
    @JvmStatic fun mutable(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)
}

class ValueState(@JvmField val value: Any?)

class PendingResult {
  @JvmField var callback: Any? = null
  @JvmField var result: Any? = null
}
