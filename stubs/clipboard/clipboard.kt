// Shortened classes of expo-clipboard's module that the merged classes call: plain stand-ins.
package clipboard

import android.content.Context

class ClipboardModule(private val appContext: Context) {
    fun context(): Context = appContext
}
