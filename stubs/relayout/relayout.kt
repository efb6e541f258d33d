// Shortened classes of a view that re-lays itself out that the merged classes call: plain stand-ins.
package relayout

import android.content.Context
import android.view.View

open class RelayoutView(context: Context) : View(context)
