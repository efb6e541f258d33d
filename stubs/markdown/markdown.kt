// Classes of react-native-enriched-markdown's views and segments that the markdown render task calls: the segment and container stand-ins in `be`, and plain stand-ins.
package markdown

import android.content.Context
import android.os.Handler
import android.text.SpannableString
import com.swmansion.enriched.markdown.parser.MarkdownASTNode

typealias MarkdownView = be.c_2

/** A table segment (the markdown view's table block). */
typealias TableSegment = be.v_2

/** A display-math segment. */
typealias MathSegment = be.u_2

class RenderStatus(@JvmField val view: Any?, @JvmField val code: Int) : Runnable {
    override fun run() {}
}

open class Styler {
    open fun prepare(context: Context, style: theme.StyleConfig) {}
    open fun render(ast: MarkdownASTNode, maxWidth: Int, maxHeight: Int): SpannableString = SpannableString("")
}

open class MeasureView(@JvmField val context: Context, @JvmField val mainHandler: Handler) {
    @JvmField var flags: Any? = null
    @JvmField var styler = Styler()
    @JvmField var maxWidth = 0
    @JvmField var maxHeight = 0
}

class MeasureFailure(@JvmField val token: Long, @JvmField val view: MeasureView, @JvmField val code: Int) : Runnable {
    override fun run() {}
}
