// Shortened classes of expo-ui's time picker that the merged classes call: plain stand-ins.
package flags

/** Whether the picker's state has run once. */
class FirstRunFlag {
    @JvmField
    var initialized: Boolean = false
}
