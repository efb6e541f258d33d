// Shortened classes of androidx.activity's IntentSenderRequest that the merged classes call: plain stand-ins.
package app.activity

import android.content.Intent
import android.content.IntentSender

class SenderRequest(
    @Transient @JvmField val intentSender: IntentSender?,
    @Transient @JvmField val fillInIntent: Intent?,
    @JvmField val flagsMask: Int,
    @JvmField val flagsValues: Int,
) : java.io.Serializable
