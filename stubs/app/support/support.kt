// Shortened classes of CameraX (camera keys) and Material (theme and colour helpers) that the merged classes call: plain stand-ins.
package app.support

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.TypedValue
import app.camera.core.CameraKey

object CameraKeyFactory {
  @JvmStatic fun fromCameraInfo(cameraInfo: Any?, configId: Any?): CameraKey = CameraKey("", configId)

  @JvmStatic fun fromCameraId(cameraId: String, extra: Any?, configId: Any?): CameraKey = CameraKey(cameraId, configId)
}

object ResourceColors {
  /** The colour list at [index] of [array], or an empty one. */
  @JvmStatic fun colorStateList(context: Context, array: TypedArray, index: Int): ColorStateList =
    array.getColorStateList(index) ?: ColorStateList.valueOf(0)
}

object ThemeAttributes {
  /** Resolves [attr] in the context's theme, or throws naming [component]. */
  @JvmStatic fun resolveOrThrow(attr: Int, context: Context, component: String?): TypedValue {
    val value = TypedValue()
    if (!context.theme.resolveAttribute(attr, value, true)) throw IllegalArgumentException("$component requires a value for attribute $attr")
    return value
  }
}
