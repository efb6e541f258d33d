// Shortened classes of Material's swipe-dismiss animation callback that the merged classes call: plain stand-ins.
package swipe

import android.view.View

interface SwipeCallback {
    fun animateDismiss(view: View): Boolean
}
