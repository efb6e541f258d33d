// Shortened classes of Material3's progress indicator that the merged classes call: plain stand-ins.
package indicator

/** An indeterminate progress indicator: [progress] is its animated progress. */
class ProgressIndicator {
    @JvmField
    val progress = Progress()

    class Progress {
        fun value(): Float = 0f
    }
}
