package util

import android.content.res.Resources

/** The display's metrics, independent of any context. */
object DisplayInfo {
  val density: Float
    get() = Resources.getSystem().displayMetrics.density
}
