/*
 * A full-screen FrameLayout that shows the reload screen over an activity. A caller sets
 * configuration and then calls applyConfiguration, which paints the background color and, when the
 * spinner is enabled, adds a centered, tinted, indeterminate ProgressBar. The view owns an
 * IO-dispatched coroutine scope that is cancelled when the view leaves the window.
 */
package reloadscreen

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

internal class ReloadScreenView(activity: Activity) : FrameLayout(activity, null, 0) {
  /**
   * Cancelled in onDetachedFromWindow. A cancelled scope stays cancelled, so anything launched on
   * it must not be needed after detachment, even if the view is reattached.
   */
  val scope = CoroutineScope(Dispatchers.IO)
  var imageView: ImageView? = null
  var configuration: ReloadScreenConfiguration? = null

  init {
    layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  /**
   * Multiplies by the display density and truncates toward zero. For example, 25 dp at density 1.5
   * gives 37.5, which becomes 37 px.
   */
  fun dpToPixels(size: Float) = (size * context.resources.displayMetrics.density).toInt()

  companion object {
    fun applyConfiguration(view: ReloadScreenView) {
      // The image is hidden first. With a null configuration nothing else changes. Each call with
      // the spinner enabled adds another ProgressBar.
      view.imageView?.visibility = View.GONE

      view.configuration?.let { configuration ->
        view.setBackgroundColor(configuration.backgroundColor)

        // Destructuring follows SpinnerConfiguration's declaration order (enabled, color, size).
        // Reordering those properties would silently swap these values.
        val (spinnerEnabled, spinnerColor, spinnerSize) = configuration.spinner
        if (!spinnerEnabled) return@let

        val progressBar = ProgressBar(view.context)
        progressBar.isIndeterminate = true

        // The same pixel value is used for both width and height, so the spinner is always square.
        val size = view.dpToPixels(spinnerSize.size.toFloat())
        val params = FrameLayout.LayoutParams(size, size)
        params.gravity = Gravity.CENTER
        progressBar.layoutParams = params

        progressBar.indeterminateDrawable?.setTint(spinnerColor)

        view.addView(progressBar)
      }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    scope.cancel()
  }
}
