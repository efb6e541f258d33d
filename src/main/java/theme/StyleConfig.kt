package theme

import android.graphics.Typeface
import styles.TextStyle

/**
 * The markdown styles by level (size and colour, and the typeface for the level or null to keep
 * the paint's) and the background and border colours of inline code.
 */
class StyleConfig(
    val styles: List<TextStyle?>,
    val typefaces: List<Typeface?>,
    private val background: BlockStyle,
) {
    fun backgroundStyle(): BlockStyle = background
}
