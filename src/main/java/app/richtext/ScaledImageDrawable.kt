/*
 * Draws a bitmap drawable inside a fixed-size box, scaled to fit or to fill the width, centered,
 * and clipped to rounded corners when a radius is set. The constructor computes the image bounds
 * and clip path once. Draw reuses them, and on the first draw with a cache key and positive size
 * it submits a BitmapCacheTask to the background executor. Alpha and color filter are forwarded to
 * the inner drawable.
 */
package app.richtext

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlin.math.min

internal class ScaledImageDrawable(
  private val imageDrawable: BitmapDrawable,
  private val width: Int,
  private val height: Int,
  borderRadius: Int,
  shouldAtLeastMatchWidth: Boolean,
  private val cacheKey: CacheKey?,
) : Drawable() {

  /**
   * Null when borderRadius is zero or less; the caching task uses the same path.
   */
  private val clipPath: Path?

  // Track whether this drawable has already submitted caching
  private var drawn = false

  init {
    setBounds(0, 0, width, height)

    // Scale the image proportionally to fit the target width and height.
    val imageWidth = imageDrawable.intrinsicWidth
    val imageHeight = imageDrawable.intrinsicHeight
    val (nextWidth, nextHeight) = if (imageWidth > 0 && imageHeight > 0) {
      // In fill-width mode a 100x50 image in a 200x80 box scales by 2 to 200x100 and overflows the
      // height, so insetY becomes -10.
      if (shouldAtLeastMatchWidth) {
        val widthScale = width.toFloat() / imageWidth
        width to (imageHeight * widthScale).toInt()
      } else {
        // In fit mode the smaller scale keeps the whole image inside: 100x50 into 200x80 gives
        // scale 1.6, so the image is 160x80 with insets 20 and 0.
        val scale = min(width / imageWidth.toFloat(), height / imageHeight.toFloat())
        (imageWidth * scale).toInt() to (imageHeight * scale).toInt()
      }
    } else {
      width to height
    }

    // Center the bounded image in the drawable
    val insetX = (width - nextWidth) / 2
    val insetY = (height - nextHeight) / 2
    val right = insetX + nextWidth
    val bottom = insetY + nextHeight
    imageDrawable.setBounds(insetX, insetY, right, bottom)

    clipPath = if (borderRadius > 0) {
      // Clamping the clip to the box keeps the rounded corners visible when the image overflows.
      val l = maxOf(0, insetX).toFloat()
      val t = maxOf(0, insetY).toFloat()
      val r = minOf(width, right).toFloat()
      val b = minOf(height, bottom).toFloat()
      val radius = borderRadius.toFloat()
      Path().apply {
        addRoundRect(l, t, r, b, radius, radius, Path.Direction.CW)
      }
    } else {
      null
    }
  }

  override fun draw(canvas: Canvas) {
    val path = clipPath
    if (path != null) {
      val checkpoint = canvas.save()
      try {
        canvas.clipPath(path)
        imageDrawable.draw(canvas)
      } finally {
        canvas.restoreToCount(checkpoint)
      }
    } else {
      imageDrawable.draw(canvas)
    }

    // Cache the drawn bitmap for future reuse
    if (!drawn) {
      val key = cacheKey
      if (key != null && width > 0 && height > 0) {
        // Set only when a task is submitted, so each drawable submits at most one caching task.
        drawn = true
        BackgroundExecutor.executor.execute(
          BitmapCacheTask(
            width = width,
            height = height,
            clipPath = clipPath,
            drawable = imageDrawable,
            cacheKey = key,
          )
        )
      }
    }
  }

  override fun getIntrinsicHeight(): Int = height

  override fun getIntrinsicWidth(): Int = width

  @Deprecated("Deprecated in Java")
  override fun getOpacity(): Int = imageDrawable.opacity

  override fun setAlpha(alpha: Int) {
    imageDrawable.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    imageDrawable.colorFilter = colorFilter
  }
}
