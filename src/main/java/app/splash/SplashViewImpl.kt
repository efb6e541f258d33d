package app.splash

import android.app.Activity
import android.view.View
import android.window.SplashScreenView
import splashview.DefaultSplashView

/** The splash view from API 31: the system's own, set when the splash exits. */
class SplashViewImpl(activity: Activity) : DefaultSplashView(activity) {
  lateinit var splashScreenView: SplashScreenView

  override fun create() {}

  override fun splashView(): View = splashScreenView
}
