// Shortened classes of Compose foundation's text field (input service hosts, cursor job, core node) that the merged classes call: plain stand-ins.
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

/** The text field's core node: [handle] is its cursor handle's state. */
open class TextFieldHost {
    @JvmField
    var handle: Any? = null
}
