package app.splash

import android.view.View
import callbacks.ExitCallback
import delegate.ActivityDelegate
import splashview.DefaultFunctions
import tasks.DeferredTask
import viewprovider.SplashViewProvider

/** Hands a pending exit callback to the splash view once the view is attached. */
class AttachedLayoutListener(val delegate: ActivityDelegate, val provider: SplashViewProvider) :
    View.OnLayoutChangeListener {
  override fun onLayoutChange(
      view: View,
      i: Int,
      i2: Int,
      i3: Int,
      i4: Int,
      i5: Int,
      i6: Int,
      i7: Int,
      i8: Int
  ) {
    if (view.isAttachedToWindow) {
      // Removing the listener first means the hand-off runs on the first attached layout only.
      view.removeOnLayoutChangeListener(this)
      val type: ExitCallback? = this.delegate.pendingExit as ExitCallback?
      if (type != null) {
        // Clearing pendingExit before posting means the exit callback is handed to the splash view
        // at most once.
        this.delegate.pendingExit = null
        val provider: SplashViewProvider = this.provider
        (provider.impl as DefaultFunctions)
            .splashView()
            .postOnAnimation(DeferredTask(provider, 13, type))
      }
    }
  }
}
