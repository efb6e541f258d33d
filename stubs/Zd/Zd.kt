// Shortened classes of react-native-enriched-markdown's text helpers that the merged classes call: plain stand-ins.
package Zd

import android.widget.TextView

object a_2 {
    @JvmStatic
    fun w(view: TextView) {}
}
