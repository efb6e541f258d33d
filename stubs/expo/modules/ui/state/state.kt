// Shortened classes of expo-ui's state that the merged classes call: plain stand-ins.
package expo.modules.ui.state

/** A state JS observes: [w] sets its value. */
class ObservableState {
    @JvmField
    var value: Any? = null

    fun w(value: Any?) {
        this.value = value
    }
}
