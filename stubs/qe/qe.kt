// Shortened classes of react-native-enriched-markdown's table view that the merged classes call: plain stand-ins.
package qe

import android.content.Context
import android.view.View

open class p_2(context: Context, @JvmField val style: theme.StyleConfig) : View(context) {
    fun setAllowFontScaling(value: Boolean) {}
    fun setMaxFontSizeMultiplier(value: Float) {}
    fun setOnLinkPress(listener: Any?) {}
    fun setOnLinkLongPress(listener: Any?) {}
    fun a(table: Any?) {}
}
