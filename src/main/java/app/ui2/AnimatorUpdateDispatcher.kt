/*
 * Relays each ValueAnimator frame to one target, picked by the integer kind, by casting that
 * target to the type the kind expects. A kind that does not match its target throws
 * ClassCastException on the first frame. Every branch reads the animated value as a Float except
 * kind 1, which reads an Int color. Any kind other than 0–4 is treated as a ScreenFlashView and
 * logs each value.
 */
package app.ui2

import android.animation.ValueAnimator
import android.app.Activity

import common.AppLogger
import drawing.AlphaHolderView
import overlay.OverlayHolder
import overlay.OverlayView
import fade.OverlayAnimState
import flash.ScreenFlashView

class AnimatorUpdateDispatcher(val kind: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    when (kind) {
      0 -> (target as AnimatedView).fadeView.setAlpha(animation.animatedValue as Float)
      // A null window makes this frame a no-op.
      1 -> (target as Activity).window?.statusBarColor = animation.animatedValue as Int
      2 -> {
        val holder = target as AlphaHolderView
        holder.progress = animation.animatedValue as Float
        // Redraws only dirtyRect, so the new progress shows only inside that region.
        holder.invalidate(holder.dirtyRect)
      }
      3 -> (target as OverlayHolder).view.alpha = animation.animatedValue as Float
      // The safe cast skips frames whose value is not a Float instead of throwing.
      4 -> (animation.animatedValue as? Float)?.let { ((target as OverlayAnimState).overlay as OverlayView).setAlpha(it) }
      else -> {
        val holder = target as ScreenFlashView
        val progress = animation.animatedValue as Float
        AppLogger.log("ScreenFlashView", "animateToFullOpacity: value = $progress")
        holder.setAlpha(progress)
      }
    }
  }
}
