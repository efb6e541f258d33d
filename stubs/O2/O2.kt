// Shortened classes of androidx.concurrent's futures that the merged classes call: plain stand-ins.
package O2

/** CallbackToFutureAdapter.Completer: [b] sets the value, [d] the exception. */
class i_2 {
    @JvmField
    var value: Any? = null

    @JvmField
    var exception: Throwable? = null

    fun b(value: Any?): Boolean {
        this.value = value
        return true
    }

    fun d(exception: Throwable): Boolean {
        this.exception = exception
        return true
    }
}
