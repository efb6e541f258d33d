/*
 * Runs one of several jobs chosen by the integer mode, treating the untyped constructor fields as
 * different types in each branch. Modes 0 and 1 forward a key, the token and either options or a
 * result to a session callback. Mode 2 parses markdown, turns each collected segment into a table,
 * math or styled segment, and posts the outcome to the view's handler. Every other mode, including
 * the 3 set by the secondary constructor, parses and styles markdown into a SpannableString within
 * the view's size limits. Every posted task carries the unchanged token, so the receiver can match
 * it to its request.
 */
package app.camera.session

import android.text.SpannableString
import android.util.Log
import app.camera2.RenderResult
import app.ui.TaskRunner
import markdown.MarkdownView
import markdown.MathSegment
import markdown.MeasureFailure
import markdown.MeasureView
import markdown.RenderStatus
import markdown.TableSegment
import camera.CameraSessionCallback
import camera.RenderKey
import camera.RenderOptions
import style.StyleConfig
import util.CollectionUtils
import com.swmansion.enriched.markdown.parser.MarkdownASTNode
import com.swmansion.enriched.markdown.parser.MarkdownASTNode.NodeType
import com.swmansion.enriched.markdown.parser.Parser

// Runs the task selected by [mode]; the markdown modes parse off the main thread
// and post the outcome back through the owner's handler.
class MarkdownRenderTask(
    private val target: Any,
    private val payload: Any,
    private val token: Long,
    private val options: Any,
    private val mode: Int,
) : Runnable {

    /**
     * Fixes mode 3 and stores the markdown as payload and the style as options, matching the casts
     * in the final branch.
     */
    constructor(view: MeasureView, markdown: String, style: StyleConfig, token: Long) :
        this(view, markdown, token, style, 3)

    override fun run() {
        when (mode) {
            0 -> {
                // The casts throw ClassCastException when the constructor arguments do not fit the
                // mode, so callers must pair each mode with the types its branch expects.
                val callback = target as CameraSessionCallback
                val key = payload as RenderKey
                val renderOptions = options as RenderOptions
                callback.applyOptions(key, token, renderOptions)
            }

            1 -> {
                val callback = target as CameraSessionCallback
                val key = payload as RenderKey
                val result = options as RenderResult
                callback.deliverResult(key, token, result)
            }

            2 -> {
                val view = target as MarkdownView
                val handler = view.handler
                val markdown = payload as String
                val requestToken = token
                val style = options as StyleConfig
                try {
                    val ast = Parser.a(markdown, view.flags)
                    // A null tree posts status 0, while the catch below posts status 1, which lets
                    // the receiver tell an empty parse from a failure; the return skips segment
                    // building.
                    if (ast == null) {
                        handler.post(
                            MainThreadTask(
                                requestToken,
                                view,
                                RenderStatus(view, 0),
                                2,
                            )
                        )
                        return
                    }
                    // Items that are neither AST nodes nor lists throw here, and the catch below
                    // turns that into status 1.
                    val segments = MarkdownView.collectSegments(ast).map { item ->
                        when (item) {
                            is MarkdownASTNode -> when (item.type) {
                                NodeType.Table -> TableSegment(item)
                                // Display math uses its first child's content when it has
                                // children, otherwise the node's own content.
                                NodeType.LatexMathDisplay ->
                                    MathSegment(
                                        if (item.children.isNotEmpty()) item.children.first().content
                                        else item.content
                                    )
                                else -> view.toSegment(CollectionUtils.asNode(item), style)
                            }
                            is List<*> -> view.toSegment(item, style)
                            else -> throw IllegalArgumentException("Unknown segment type")
                        }
                    }
                    // Only a fully mapped segment list reaches this post, so one bad segment fails
                    // the whole render.
                    handler.post(
                        MainThreadTask(
                            requestToken,
                            view,
                            TaskRunner(view, segments, style, 9),
                            2,
                        )
                    )
                } catch (exception: Exception) {
                    // This catch covers parsing, segment mapping and the unknown-type exception
                    // above.
                    Log.e("EnrichedMarkdown", "Render failed", exception)
                    handler.post(
                        MainThreadTask(
                            requestToken,
                            view,
                            RenderStatus(view, 1),
                            2,
                        )
                    )
                }
            }

            else -> {
                // The final branch handles mode 3 and any other value not listed above.
                val view = target as MeasureView
                val handler = view.mainHandler
                val markdown = payload as String
                val style = options as StyleConfig
                val requestToken = token
                try {
                    val ast = Parser.a(markdown, view.flags)
                    if (ast == null) {
                        handler.post(MeasureFailure(requestToken, view, 0))
                    } else {
                        // The styler is prepared with the context and style before it renders
                        // within the view's maximum width and height.
                        view.styler.prepare(view.context, style)
                        val spanned: SpannableString =
                            view.styler.render(ast, view.maxWidth, view.maxHeight)
                        handler.post(
                            MainThreadTask(
                                requestToken,
                                view,
                                spanned,
                                3,
                            )
                        )
                    }
                } catch (exception: Exception) {
                    Log.e("EnrichedMarkdownMeasure", "Render failed: ${exception.message}", exception)
                    // Failure code 1 marks an exception, while code 0 above marks a null parse.
                    handler.post(MeasureFailure(requestToken, view, 1))
                }
            }
        }
    }
}
