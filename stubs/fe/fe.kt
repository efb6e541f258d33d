// Shortened classes of react-native-enriched-markdown's renderers that the merged classes call: plain stand-ins.
package fe

import android.content.Context

interface NodeRenderer

open class MarkdownStyleConfig

class MarkdownContext(
  @JvmField var style: MarkdownStyleConfig,
  @JvmField var context: Context,
  @JvmField var textRenderer: NodeRenderer,
  @JvmField var lineBreakRenderer: NodeRenderer,
)

class MarkdownNodeRendererFactory(val kind: Int) : NodeRenderer

class MarkdownBlockRenderer(val style: MarkdownStyleConfig, val kind: Int) : NodeRenderer

class MarkdownListRenderer(val style: MarkdownStyleConfig, val ordered: Boolean) : NodeRenderer
