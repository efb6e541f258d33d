// Shortened classes of react-native-enriched-markdown's span appliers that the merged classes call: plain stand-ins.
package ge

import android.widget.TextView

open class l_2 {
    open fun a(view: TextView) {}
}
