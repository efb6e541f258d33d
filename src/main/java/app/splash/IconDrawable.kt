/*
 * Implements a Drawable with two modes chosen by constructor and recorded in kind: kind 0 stores a
 * wrapped drawable and a circle path, while kind 1 stores a stroke Paint and an icon type. Every
 * override switches on kind, delegating alpha, filter and opacity to the wrapped drawable or the
 * paint.
 */
package app.splash

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import icons.IconType
import kotlin.math.roundToInt
import util.DisplayInfo

/**
 * Kind 0 clips a wrapped drawable to a circle; kind 1 draws a stroked icon for an [IconType].
 */
class IconDrawable : Drawable {
  val kind: Int
  /**
   * Holds a Drawable for kind 0 or a Paint for kind 1.
   */
  val content: Any
  /**
   * Holds a Path for kind 0 or an IconType for kind 1.
   */
  val detail: Any

  constructor(drawable: Drawable, size: Float) {
    this.kind = 0
    this.content = drawable
    val path: Path = Path()
    // The diameter equals size; for example, size 48 gives radius 24, and the circle is centred on
    // the origin until onBoundsChange moves it.
    path.addCircle(0.0f, 0.0f, size / 2.0f, Path.Direction.CW)
    this.detail = path
  }

  constructor(type: IconType) {
    this.kind = 1
    this.content =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
          this.style = Paint.Style.STROKE
          // The stroke is 1.5 dp, so at density 2 it is 3 px wide.
          this.strokeWidth = 1.5f * DisplayInfo.density
          this.strokeJoin = Paint.Join.ROUND
          this.strokeCap = Paint.Cap.ROUND
          color = Color.parseColor("#333333")
        }
    this.detail = type
  }

  override fun setAlpha(alpha: Int) {
    when (this.kind) {
      0 -> (this.content as Drawable).setAlpha(alpha)
      else -> (this.content as Paint).alpha = alpha
    }
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    when (this.kind) {
      0 -> (this.content as Drawable).colorFilter = colorFilter
      else -> (this.content as Paint).colorFilter = colorFilter
    }
  }

  @Deprecated("Deprecated in Java")
  override fun getOpacity(): Int {
    return when (this.kind) {
      0 -> (this.content as Drawable).opacity
      else -> PixelFormat.TRANSLUCENT
    }
  }

  override fun getIntrinsicWidth(): Int {
    return when (this.kind) {
      // The icon is 24 dp square; for example, density 2.75 gives 66 px.
      1 -> (24.0f * DisplayInfo.density).roundToInt()
      else -> super.getIntrinsicWidth()
    }
  }

  override fun getIntrinsicHeight(): Int {
    return when (this.kind) {
      1 -> (24.0f * DisplayInfo.density).roundToInt()
      else -> super.getIntrinsicHeight()
    }
  }

  override fun onBoundsChange(rect: Rect) {
    when (this.kind) {
      0 -> {
        super.onBoundsChange(rect)
        (this.content as Drawable).bounds = rect
        // The circle is built around the origin; move its current centre to the centre of the bounds.
        val path = this.detail as Path
        val current = RectF().also { path.computeBounds(it, true) }
        // The offset is measured from the path's current centre, so repeated calls re-centre the
        // path instead of accumulating; for bounds 0,0,100,100 the first call moves it by 50,50.
        // The radius does not follow the bounds.
        path.offset(rect.exactCenterX() - current.centerX(), rect.exactCenterY() - current.centerY())
      }
      else -> super.onBoundsChange(rect)
    }
  }

  override fun draw(canvas: Canvas) {
    when (this.kind) {
      0 -> {
        // Save and restore keep the clip limited to the wrapped drawable's draw.
        val saved = canvas.save()
        canvas.clipPath(this.detail as Path)
        (this.content as Drawable).draw(canvas)
        canvas.restoreToCount(saved)
      }
      else -> {
        val paint: Paint = this.content as Paint
        // Icon geometry is laid out on a 24x24 grid.
        val unit: Float = this.bounds.width() / 24.0f
        // COPY draws two overlapping 14-unit rounded squares offset by 6 units; any other type
        // draws a page with two full lines and a shorter third line ending at 13.
        if (this.detail as IconType == IconType.COPY) {
          val u8 = 8 * unit
          val u2 = 2 * unit
          val u22 = 22 * unit
          val u16 = 16 * unit
          canvas.drawRoundRect(RectF(u8, u2, u22, u16), u2, u2, paint)
          canvas.drawRoundRect(RectF(u2, u8, u16, u22), u2, u2, paint)
        } else {
          val u2 = 2 * unit
          canvas.drawRoundRect(RectF(4 * unit, u2, 20 * unit, 22 * unit), u2, u2, paint)
          val u8 = 8 * unit
          val u16 = 16 * unit
          canvas.drawLine(u8, u8, u16, u8, paint)
          val u12 = 12 * unit
          canvas.drawLine(u8, u12, u16, u12, paint)
          canvas.drawLine(u8, u16, 13 * unit, u16, paint)
        }
      }
    }
  }
}
