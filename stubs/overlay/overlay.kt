// An overlay view and its holder of an unidentified library: plain stand-ins.
package overlay

import android.content.Context
import android.view.View

open class OverlayView(context: Context) : View(context)

class OverlayHolder(@JvmField val view: View)
