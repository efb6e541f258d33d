package splashview

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** The splash view below API 31: a plain view that create() lays over the activity's window. */
open class DefaultSplashView(val activity: Activity) {
  private val view: View by lazy { FrameLayout(activity) }

  open fun create() {
    (activity.window.decorView as ViewGroup).addView(view)
  }

  open fun splashView(): View = view
}
