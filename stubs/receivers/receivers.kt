// Shortened classes of Compose UI's matrix mapping that the merged classes call: plain stand-ins.
package receivers

import android.content.BroadcastReceiver

interface Receiver {
    fun mapPoint(x: Float, y: Float): Long
}


class ReceiverHolder(@JvmField val context: Any?, @JvmField val receiver: BroadcastReceiver?)
