// Shortened classes of several bundled libraries' listeners that the merged classes call: plain stand-ins.
package listeners

import scanner.BarcodeScannerClient

interface Listener {
    fun toShiftedIndex(unshiftedIndex: Int): Int
    fun toOriginalIndex(shiftedIndex: Int): Int
}


class ScanListener(@JvmField val kind: Int) {
    @JvmField var client: BarcodeScannerClient? = null
    @JvmField var startElapsedRealtime = 0L
    @JvmField var startTimeMillis = 0L
}
