// Shortened classes of Compose foundation's text field (input service hosts, cursor job, core node, selection controller and collectors) that the merged classes call: plain stand-ins; Compose foundation's text field (input service hosts, cursor job) that the merged classes call: plain stand-ins; the core modifier node and its states; and shortened classes of Compose foundation's text field (input service hosts, cursor job, core node, selection controller and collectors) that the merged classes call: plain stand-ins; Compose foundation's text field (input service hosts, cursor job) that the merged classes call: plain stand-ins; the core modifier node and its states; and shortened classes of Compose foundation's text field (input service hosts, cursor job, core node, selection controller and collectors) that the merged classes call: plain stand-ins; Compose foundation's text field (input service hosts, cursor job) that the merged classes call: plain stand-ins; the core modifier node and its states; and shortened classes of Compose foundation's text field (input service hosts, cursor job) and the app's deferred value and sync groups that the merged classes call: plain stand-ins.
package app.textfield

import android.view.View
import android.window.SurfaceSyncGroup
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.node.SemanticsModifierNode
import app.platform.PlatformSelectionBehaviors
import app.selection.TextFieldSelectionState
import app.toolbar.ToolbarRequester
import app.toolbar.ToolbarRequesterNode
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import legacytext.ResourceProvider
import textselection.SelectionController
import uitree.UiNode

class InputServiceHost(@JvmField val view: Any)

class InputConnectionHost(@JvmField val view: View)

class TypeArgumentRef {
    fun reset(value: Any?) {}
}

/** The text field's core node: [handle] is its cursor handle's state. */
open class TextFieldHost {
    @JvmField
    var handle: Any? = null
}

/** The text field's selection controller: [selectionSource] is its selection's source. */
class TextFieldController(@JvmField val selectionSource: selection.SelectionSource)

/** Updates the selection of a source, for a controller. */
class SelectionUpdater(source: Any?, kind: Int, controller: Any?)

/** A block that collects the selection's pointer events. */
class SelectionCollector : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(source: Any?, events: Any?, completion: Any?, kind: Int)

    constructor(events: input.PointerEvents, source: selection.SelectionSource, completion: Any?)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {}
}

class TextLayoutState

class TextFieldState

/** The magnifier node the element hands the focus and states to. */
class TextFieldUpdater {
    fun update(state: TextFieldState, textFieldSelectionState: TextFieldSelectionState, textLayoutState: TextLayoutState, textFieldIsFocused: Boolean) {}
}

class UploadManager {
    @JvmField val pendingUpload = AtomicReference<Job?>(null)
}

/** Compose foundation's TextFieldCoreModifierNode: the cursor shows while focused and writeable. */
class TextFieldCoreNode(
    @JvmField var isFocused: Boolean,
    @JvmField var isDragHovered: Boolean,
    @JvmField var textLayoutState: TextLayoutState,
    @JvmField var textFieldState: TextFieldState,
    @JvmField var textFieldSelectionState: TextFieldSelectionState,
    @JvmField var cursorBrush: Brush,
    @JvmField var writeable: Boolean,
    @JvmField var scrollState: ScrollState,
    @JvmField var orientation: Orientation,
    @JvmField var toolbarRequester: ToolbarRequester,
    @JvmField var platformSelectionBehaviors: PlatformSelectionBehaviors?,
) : TextFieldHost(), SemanticsModifierNode {
    val showCursor: Boolean get() = isFocused && writeable
    @JvmField var job: Job? = null
    @JvmField var uploadManager: UploadManager? = null
    @JvmField val textFieldUpdater = TextFieldUpdater()
    @JvmField val toolbarRequesterNode = ToolbarRequesterNode(toolbarRequester)

    fun invalidateLayout() {}
}

class F_2


/** LegacyPlatformTextInputServiceAdapter. */
open class UploadPart {
    @JvmField
    var textInputModifierNode: LegacyTextInputNode? = null

    open fun stopInput() {}

    open fun unregisterNode(node: LegacyTextInputNode) {
        if (textInputModifierNode === node) textInputModifierNode = null
    }
}

/** LegacyAdaptingPlatformTextInputModifierNode. */
open class LegacyTextInputNode(
    @JvmField var serviceAdapter: UploadPart,
    @JvmField var legacyTextFieldState: ResourceProvider,
    @JvmField var textFieldSelectionManager: SelectionController,
) : UiNode() {
    @JvmField
    var attached: Boolean = false
}

open class DeferredValue {
  open fun compute(): Any? = null
}

object SyncGroups {
  fun create(): SurfaceSyncGroup = SurfaceSyncGroup("SurfaceSyncGroup")
}
