// Shortened classes of react-native-enriched-markdown's table view that the merged classes call: plain stand-ins; a markdown renderer's table cell that the merged classes call: plain stand-ins.
package qe

import android.content.Context
import android.view.View
import android.text.Layout

open class p_2(context: Context, @JvmField val style: theme.StyleConfig) : View(context) {
    fun setAllowFontScaling(value: Boolean) {}
    fun setMaxFontSizeMultiplier(value: Float) {}
    fun setOnLinkPress(listener: Any?) {}
    fun setOnLinkLongPress(listener: Any?) {}
    fun a(table: Any?) {}
}

/** A table cell: [b] its plain text, [c] its markdown, [d] the header-row flag, [e] its alignment. */
class n(@JvmField val b: String, @JvmField val c: String, @JvmField val d: Boolean, @JvmField val e: Layout.Alignment?)
