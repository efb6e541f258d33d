// Shortened classes of Compose ui-text's Android typeface style helper that the merged classes call: stand-ins.
package textstyle

import android.graphics.Typeface
import typeface.Weight

object TypefaceStyles {
    /** Bold from weight 600 on, italic for style 1. */
    @JvmStatic fun styleFor(weight: Weight, style: Int): Int {
        val bold = weight.value >= 600
        val italic = style == 1
        return if (bold && italic) Typeface.BOLD_ITALIC else if (bold) Typeface.BOLD else if (italic) Typeface.ITALIC else Typeface.NORMAL
    }
}
