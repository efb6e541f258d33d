package ai.ottermind.mobile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.splash.SplashScreenDelegate

class MainActivity : Activity() {
  /** The app's splash step: switches to the post-splash theme and hands the splash view on. */
  val splash = SplashScreenDelegate(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    splash.onCreate()
    super.onCreate(savedInstanceState)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    (application as MainApplication).appContext.onActivityResult(this, requestCode, resultCode, data)
  }
}
