package fonts

import android.graphics.Typeface
import com.facebook.react.common.assets.ReactFontManager

object TypefaceLoader {
    /** The family's typeface in the style: a font registered with React Native's font manager, else the system's. */
    fun getTypeface(style: Int, family: String): Typeface =
        ReactFontManager.getInstance().getTypeface(family, style, null)
}
