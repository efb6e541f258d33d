// Shortened classes of the markdown text view that the merged classes call: plain stand-ins.
package views

import android.content.Context
import android.widget.TextView

open class MeasureView(context: Context) : TextView(context)
