// Shortened classes of androidx.fragment (dialog host, transaction executor) and of pending effects that the merged classes call: plain stand-ins.
package fragment

import android.app.Dialog
import android.content.DialogInterface

class DialogHost(@JvmField val dismissListener: DialogInterface.OnDismissListener, @JvmField val dialog: Dialog?)

class TransactionExecutor {
    fun executePending(force: Boolean): Boolean = false
}

class EffectsController {
    @JvmField val pending = ArrayList<Any?>()

    fun runPending() {}
}
