package app.splash

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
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
  val content: Any
  val detail: Any

  constructor(drawable: Drawable, size: Float) {
    this.kind = 0
    this.content = drawable
    val path: Path = Path()
    // The circle is centred on the origin with radius size / 2, so onBoundsChange must offset it
    // before draw clips with it.
    path.addCircle(0.0f, 0.0f, size / 2.0f, Path.Direction.CW)
    this.detail = path
  }

  constructor(type: IconType) {
    this.kind = 1
    this.content =
        Paint(1).apply {
          this.style = Paint.Style.STROKE
          this.strokeWidth = 1.5f * DisplayInfo.density
          this.strokeJoin = Paint.Join.ROUND
          this.strokeCap = Paint.Cap.ROUND
          color = Color.parseColor("#333333")
        }
    this.detail = type
  }

  override fun setAlpha(i: Int) {
    when (this.kind) {
      // Kind 0 forwards alpha and colour filter to the wrapped drawable; kind 1 applies them to
      // its own stroke paint.
      0 -> (this.content as Drawable).setAlpha(i)
      else -> (this.content as Paint).alpha = i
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
      else -> -3
    }
  }

  override fun getIntrinsicWidth(): Int {
    return when (this.kind) {
      // 24 dp square; for example, density 2.0 gives 48 px.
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
        path.offset(rect.exactCenterX() - current.centerX(), rect.exactCenterY() - current.centerY())
      }
      else -> super.onBoundsChange(rect)
    }
  }

  override fun draw(canvas: Canvas) {
    when (this.kind) {
      0 -> {
        val saved = canvas.save()
        canvas.clipPath(this.detail as Path)
        (this.content as Drawable).draw(canvas)
        canvas.restoreToCount(saved)
      }
      else -> {
        val paint: Paint = this.content as Paint
        // Icon geometry is laid out on a 24x24 grid.
        val width: Float = this.bounds.width() / 24.0f
        // With 48 px bounds the unit is 2, so this draws two 14-unit rounded squares,
        // (16,4)-(44,32) and (4,16)-(32,44), each with a 4 px corner radius.
        if (this.detail as IconType == IconType.COPY) {
          val f: Float = 8 * width
          val f2: Float = 2 * width
          val f3: Float = 22 * width
          val f4: Float = 16 * width
          val rectF: RectF = RectF(f, f2, f3, f4)
          canvas.drawRoundRect(rectF, f2, f2, paint)
          val rectF2: RectF = RectF(f2, f, f4, f3)
          canvas.drawRoundRect(rectF2, f2, f2, paint)
        } else {
          // A 16x20-unit page with three text lines; the last line stops at 13 units, so it is
          // shorter than the two above it.
          val f5: Float = 2 * width
          val rectF3: RectF = RectF(4 * width, f5, 20 * width, 22 * width)
          canvas.drawRoundRect(rectF3, f5, f5, paint)
          val f6: Float = 8 * width
          val f7: Float = 16 * width
          canvas.drawLine(f6, f6, f7, f6, paint)
          val f8: Float = 12 * width
          canvas.drawLine(f6, f8, f7, f8, paint)
          canvas.drawLine(f6, f7, 13 * width, f7, paint)
        }
      }
    }
  }
}
