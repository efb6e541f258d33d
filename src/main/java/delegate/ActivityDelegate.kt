package delegate

import ai.ottermind.mobile.R
import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import app.splash.AttachedLayoutListener
import callbacks.ExitCallback
import viewprovider.SplashViewProvider

/**
 * An activity's splash handling: onCreate applies the post-splash theme; onSplashExit shows the
 * app's own splash view and hands it to the exit callback once it is laid out (below API 31).
 * SplashScreenDelegate is the API 31+ form that MainActivity creates.
 */
open class ActivityDelegate(val activity: Activity) {
  /** The exit callback waiting for the splash view; AttachedLayoutListener takes it once. */
  var pendingExit: ExitCallback? = null

  open fun onCreate() {
    applyTheme(activity.theme, TypedValue())
  }

  open fun onSplashExit(type: ExitCallback) {
    pendingExit = type
    val provider = SplashViewProvider(activity)
    val view = provider.impl.splashView()
    view.background = activity.window.decorView.background
    view.addOnLayoutChangeListener(AttachedLayoutListener(this, provider))
  }

  /** Switches the activity to the theme that its postSplashScreenTheme attribute names. */
  protected fun applyTheme(theme: Resources.Theme, typedValue: TypedValue) {
    if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true) && typedValue.resourceId != 0) {
      activity.setTheme(typedValue.resourceId)
    }
  }
}
