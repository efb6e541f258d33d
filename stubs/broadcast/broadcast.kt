// Shortened classes of a network-state receiver that the merged classes call: plain stand-ins.
package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class Registration {
    @JvmField var active = false
}

open class StateOwner {
    open fun applyStateChange(state: Int, notify: Boolean) {}
}

class StateListener(@JvmField val owner: StateOwner)

open class BroadcastHandler(@JvmField val registration: Registration, @JvmField val listener: StateListener) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {}
}
