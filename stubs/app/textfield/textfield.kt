// Shortened classes of Compose foundation's text field (input service hosts, cursor job, core node, selection controller and collectors) that the merged classes call: plain stand-ins.
package app.textfield

import android.view.View
import kotlin.coroutines.Continuation

class InputServiceHost(@JvmField val view: Any)

class InputConnectionHost(@JvmField val view: View)

class MultiTaskSuspendLambda(node: Any?, completion: Continuation<*>?, kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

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
