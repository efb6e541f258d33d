// Shortened classes of a floating view that the merged classes call: plain stand-ins.
package floating

import android.content.Context
import android.view.View

open class FloatingView(context: Context) : View(context)
