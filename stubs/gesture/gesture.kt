// Shortened classes of a gesture library's view holder that the merged classes call: plain stand-ins.
package gesture

import android.view.View

class GestureViewHolder(@JvmField val view: View)
