// Shortened classes of Compose runtime's state, and of Compose's state defaults, that the merged classes call: plain stand-ins.
package state

interface ObservableValue

class MutableValue(@JvmField var value: Boolean) : ObservableValue

object Values {
    @JvmStatic
    fun mutable(value: Boolean): ObservableValue = MutableValue(value)
}

object StateDefaults {
  @JvmField val state: Any? = null
}
