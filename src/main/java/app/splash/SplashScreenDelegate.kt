/*
 * Applies the activity theme on create and, below API 33, registers hierarchyListener on the decor
 * view. onSplashExit installs a SplashExitListener, which later removes that listener and hands a
 * splash view provider to the callback.
 */
package app.splash

import ai.ottermind.mobile.MainActivity
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.ViewGroup
import callbacks.ExitCallback
import delegate.ActivityDelegate
import hierarchy.SplashHierarchyListener

class SplashScreenDelegate(activity: MainActivity) : ActivityDelegate(activity) {
  /**
   * Read by SplashExitListener below API 33 to restore window fitting; nothing in this class
   * changes it from true.
   */
  var decorFitsSystemWindows: Boolean = true
  val hierarchyListener: SplashHierarchyListener = SplashHierarchyListener(this, 1, activity)

  override fun onCreate() {
    val mainActivity: MainActivity = this.activity as MainActivity
    val theme: Resources.Theme = mainActivity.theme
    this.applyTheme(theme, TypedValue())
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      val decorView = mainActivity.window.decorView
      (decorView as ViewGroup).setOnHierarchyChangeListener(this.hierarchyListener)
    }
  }

  /**
   * Each call replaces any exit listener previously set on the activity's splash screen.
   */
  override fun onSplashExit(type: ExitCallback) {
    (this.activity as MainActivity)
        .splashScreen
        .setOnExitAnimationListener(SplashExitListener(this, type))
  }
}
