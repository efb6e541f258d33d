// Shortened classes of bundled libraries' blocks that the merged classes call: plain stand-ins.
package app.blocks

/** A cancellation handler that removes a listener; [kind] picks which. */
class CancellationCallback(awaiter: Any?, kind: Int, listener: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {}
}

/** An action to run later. */
fun interface PendingAction {
    operator fun invoke()
}
