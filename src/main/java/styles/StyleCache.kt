package styles

import android.graphics.Color
import android.graphics.Typeface
import java.util.concurrent.ConcurrentHashMap

/**
 * The style of one kind of inline markdown text: code (size, font family, colour) and emphasis
 * (font family and style, highlight colour), with the colours that other spans set and that a
 * span's colour must not replace.
 */
class StyleCache(
    val textSize: Float = 0f,
    val codeFontFamily: String = "",
    val color: Int = Color.BLACK,
    val fontFamily: String = "",
    val fontStyle: String = "italic",
    val highlightColor: Int? = null,
    val colors: IntArray = IntArray(0),
) {
    companion object {
        /** Typefaces derived once and shared by every span, by family and style. */
        val typefaceCache: MutableMap<String, Typeface> = ConcurrentHashMap()
    }
}
