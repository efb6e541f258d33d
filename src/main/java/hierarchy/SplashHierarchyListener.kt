package hierarchy

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import app.splash.SplashScreenDelegate

/**
 * Kind 1: watches the decor view until the system's splash view is added, then records on the
 * delegate whether the decor fits the system windows, and stops watching.
 */
class SplashHierarchyListener(val delegate: SplashScreenDelegate, val kind: Int, val activity: Activity) :
    ViewGroup.OnHierarchyChangeListener {
  override fun onChildViewAdded(parent: View?, child: View?) {
    if (child is SplashScreenView) {
      // The insets come back unchanged with an empty rect only when the decor doesn't fit them.
      val insets = WindowInsets.Builder().build()
      val rect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
      delegate.decorFitsSystemWindows = insets !== child.rootView.computeSystemWindowInsets(insets, rect) || !rect.isEmpty
      (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
    }
  }

  override fun onChildViewRemoved(parent: View?, child: View?) {}
}
