package app.splash

import android.app.Activity
import android.view.View
import android.window.SplashScreenView
import splashview.DefaultFunctions

/** The splash view from API 31: the system's own, set when the splash exits. */
class SplashViewImpl(activity: Activity) : DefaultFunctions(activity) {
  lateinit var splashScreenView: SplashScreenView

  override fun create() {}

  override fun splashView(): View = splashScreenView
}
