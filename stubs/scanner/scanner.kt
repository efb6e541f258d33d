// Shortened classes of ML Kit's code scanner client that the merged classes call: plain stand-ins.
package scanner

import android.content.Context
import java.util.concurrent.atomic.AtomicReference

class ScannerOptions(@JvmField val formats: IntArray?)

class BarcodeScannerClient(@JvmField val context: Context, @JvmField val options: ScannerOptions) {
    fun logResult(elapsedRealtime: Long, currentTimeMillis: Long, code: Int) {}

    companion object {
        @JvmField val lock = Any()
        @JvmField val pendingScan = AtomicReference<Any?>()
        @JvmField var moduleRequested = false
    }
}
