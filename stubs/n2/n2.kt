// Shortened classes of Compose UI that the merged classes call: plain stand-ins.
package n2

/** SoftwareKeyboardController. */
interface N0_2

/** Its implementation: [a] hides the keyboard. */
class o0_2 : N0_2 {
    fun a() {}
}
