/*
 * Waits for a layout pass on an attached view, then unregisters itself and posts the delegate's
 * pending exit callback, wrapped in a DeferredTask, to the splash view's next animation frame.
 */
package app.splash

import android.view.View
import delegate.ActivityDelegate
import tasks.DeferredTask
import viewprovider.SplashViewProvider

/** Hands a pending exit callback to the splash view once the view is attached. */
class AttachedLayoutListener(val delegate: ActivityDelegate, val provider: SplashViewProvider) :
    View.OnLayoutChangeListener {
  override fun onLayoutChange(
      view: View,
      left: Int,
      top: Int,
      right: Int,
      bottom: Int,
      oldLeft: Int,
      oldTop: Int,
      oldRight: Int,
      oldBottom: Int
  ) {
    // Layouts that happen before attachment are ignored and leave the listener registered.
    if (view.isAttachedToWindow) {
      view.removeOnLayoutChangeListener(this)
      val callback = this.delegate.pendingExit
      // Without a pending callback the listener is still removed and nothing is posted.
      if (callback != null) {
        this.delegate.pendingExit = null
        provider.impl.splashView()
            .postOnAnimation(DeferredTask(provider, 13, callback))
      }
    }
  }
}
