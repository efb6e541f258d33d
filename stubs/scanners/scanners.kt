// Shortened classes of React Native's settable future that the merged classes call: plain stand-ins.
package scanners

import android.graphics.Bitmap

interface Scanner {
    fun setResult(value: Bitmap)
    fun setException(t: Exception)
}
