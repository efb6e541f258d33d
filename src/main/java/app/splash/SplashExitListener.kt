/*
 * Runs when the system splash screen exits. Below API 33 it re-applies the status and navigation
 * bar colours and the system-bar-background flag from the activity theme. It also removes the
 * decor view's hierarchy listener set by SplashScreenDelegate and restores the saved
 * decorFitsSystemWindows value. It then wraps the system SplashScreenView in a new
 * SplashViewProvider and hands that to the exit callback.
 */
package app.splash

import ai.ottermind.mobile.MainActivity
import android.os.Build
import android.util.TypedValue
import android.view.ViewGroup
import android.view.WindowManager
import android.window.SplashScreen
import android.window.SplashScreenView
import callbacks.ExitCallback
import support.SystemBarThemer
import viewprovider.SplashViewProvider

class SplashExitListener(val delegate: SplashScreenDelegate, val callback: ExitCallback) :
    SplashScreen.OnExitAnimationListener {

  override fun onSplashScreenExit(splashScreenView: SplashScreenView) {
    val mainActivity: MainActivity = this.delegate.activity as MainActivity
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      // Restore the system bar appearance from the app theme after the splash screen.
      val typedValue = TypedValue()
      val theme = mainActivity.theme
      val window = mainActivity.window
      // Each attribute is applied only when the theme resolves it, so unset attributes leave the
      // window as it is.
      if (theme.resolveAttribute(android.R.attr.statusBarColor, typedValue, true)) {
        window.setStatusBarColor(typedValue.data)
      }
      if (theme.resolveAttribute(android.R.attr.navigationBarColor, typedValue, true)) {
        window.setNavigationBarColor(typedValue.data)
      }
      if (theme.resolveAttribute(android.R.attr.windowDrawsSystemBarBackgrounds, typedValue, true)) {
        // A nonzero data value means the boolean attribute is true.
        if (typedValue.data != 0) {
          window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } else {
          window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
      }
      val decorView = window.decorView as ViewGroup
      SystemBarThemer.apply(theme, decorView, typedValue)
      decorView.setOnHierarchyChangeListener(null)
      window.setDecorFitsSystemWindows(this.delegate.decorFitsSystemWindows)
    }
    val provider: SplashViewProvider = SplashViewProvider(mainActivity)
    (provider.impl as SplashViewImpl).splashScreenView = splashScreenView
    callback.onExit(provider)
  }
}
