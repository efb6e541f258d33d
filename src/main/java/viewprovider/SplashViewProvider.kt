package viewprovider

import android.app.Activity
import android.os.Build
import app.splash.SplashViewImpl
import splashview.DefaultSplashView

/** Holds the splash view handed to an exit callback: the system's from API 31, else the app's own. */
class SplashViewProvider(activity: Activity) {
  val impl: DefaultSplashView =
      (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) SplashViewImpl(activity) else DefaultSplashView(activity)).apply { create() }
}
