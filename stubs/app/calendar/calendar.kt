// Shortened classes of Material's date picker that the merged classes call: plain stand-ins.
package app.calendar

import android.content.Context

class DayItemStyle {
  companion object {
    @JvmStatic fun from(context: Context, styleResId: Int): DayItemStyle? = null
  }
}
